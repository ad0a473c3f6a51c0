/*
 * Declares the zupanijaDGU table as an integer key, sifZupanijaDGU, and a 100-character name, with
 * no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>zupanijaDGU</b>.
 */
public class ZupanijaDGUTable extends DbTable {

  public ZupanijaDGUTable() {
    setName("zupanijaDGU");
    addDbField(new DbField(Types.INTEGER, "sifZupanijaDGU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazZupanijaDGU", true, 100, 0, true));
    addPrimKey("sifZupanijaDGU");
  }
}
