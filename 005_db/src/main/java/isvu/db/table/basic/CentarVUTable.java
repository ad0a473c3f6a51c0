/*
 * Describes centarVU. Rows are keyed by sifVU together with the two-character oznCentarVU, so one
 * sifVU can own several oznCentarVU values, each with a nazCentarVU of up to 30 characters.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>centarVU</b>.
 */
public class CentarVUTable extends DbTable {

  public CentarVUTable() {
    setName("centarVU");
    addDbField(new DbField(Types.CHAR, "nazCentarVU", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "oznCentarVU", false, 2, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("oznCentarVU");
  }
}
