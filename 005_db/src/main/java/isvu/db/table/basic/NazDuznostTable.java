/*
 * Describes table nazDuznost, keyed by sifDuznost and oznJezik. Each key pair carries two
 * CHAR(100) columns, nazDuznostM and nazDuznostZ. No foreign keys are declared.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazDuznost</b>.
 */
public class NazDuznostTable extends DbTable {

  public NazDuznostTable() {
    setName("nazDuznost");
    addDbField(new DbField(Types.SMALLINT, "sifDuznost", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazDuznostM", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "nazDuznostZ", true, 100, 0, true));
    addPrimKey("sifDuznost");
    addPrimKey("oznJezik");
  }
}
