/*
 * Describes AAIAlgoritam: the integer sifAAIAlgoritam is the primary key, beside a CHAR(240) opis
 * and a SMALLINT vrAlgoritam. Both sifAAIAlgoritamMail and sifAAIAlgoritamUID in
 * AAIParamVUVrPovezanost point to this key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>AAIAlgoritam</b>.
 */
public class AAIAlgoritamTable extends DbTable {

  public AAIAlgoritamTable() {
    setName("AAIAlgoritam");
    addDbField(new DbField(Types.CHAR, "opis", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifAAIAlgoritam", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "vrAlgoritam", true, 4, "###0", false));
    addPrimKey("sifAAIAlgoritam");
  }
}
