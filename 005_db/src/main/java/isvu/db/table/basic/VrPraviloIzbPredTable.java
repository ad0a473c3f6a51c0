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
    addDbField(new DbField(Types.CHAR, "opisVrPravilo", false, 240, 0, true));
    addPrimKey("opisVrPravilo");
  }
}
