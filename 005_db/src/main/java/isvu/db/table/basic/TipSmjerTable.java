/*
 * Describes the tipSmjer lookup table: a SMALLINT code sifTipSmjer as key and a 20-character name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>tipSmjer</b>.
 */
public class TipSmjerTable extends DbTable {

  public TipSmjerTable() {
    setName("tipSmjer");
    addDbField(new DbField(Types.SMALLINT, "sifTipSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nazTipSmjer", true, 20, 0, true));
    addPrimKey("sifTipSmjer");
  }
}
