/*
 * Declares the zdravOsig table as an integer key, sifZdravOsig, and a 240-character description,
 * with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>zdravOsig</b>.
 */
public class ZdravOsigTable extends DbTable {

  public ZdravOsigTable() {
    setName("zdravOsig");
    addDbField(new DbField(Types.CHAR, "opisZdravOsig", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifZdravOsig", false, 6, "#####0", false));
    addPrimKey("sifZdravOsig");
  }
}
