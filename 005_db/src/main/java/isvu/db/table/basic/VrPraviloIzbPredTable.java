/*
 * Declares vrPraviloIzbPred as a small-integer key, sifVrPravilo, and a 240-character description,
 * opisVrPravilo, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrPraviloIzbPred</b>.
 */
public class VrPraviloIzbPredTable extends DbTable {

  public VrPraviloIzbPredTable() {
    setName("vrPraviloIzbPred");
    addDbField(new DbField(Types.CHAR, "opisVrPravilo", true, 240, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrPravilo", false, 4, "###0", false));
    addPrimKey("sifVrPravilo");
  }
}
