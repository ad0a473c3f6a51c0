/*
 * Declares the razlogPrekid lookup table, with the integer primary key sifRazlogPrekid and a
 * 240-character description column, and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>razlogPrekid</b>.
 */
public class RazlogPrekidTable extends DbTable {

  public RazlogPrekidTable() {
    setName("razlogPrekid");
    addDbField(new DbField(Types.INTEGER, "sifRazlogPrekid", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisRazlogPrekid", true, 240, 0, true));
    addPrimKey("sifRazlogPrekid");
  }
}
