/*
 * Describes table nazVrNast, keyed by the three-character oznVrNast and oznJezik, with a CHAR(40)
 * kratVrNast and a CHAR(100) nazVrNast, and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazVrNast</b>.
 */
public class NazVrNastTable extends DbTable {

  public NazVrNastTable() {
    setName("nazVrNast");
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "kratVrNast", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazVrNast", true, 100, 0, true));
    addPrimKey("oznVrNast");
    addPrimKey("oznJezik");
  }
}
