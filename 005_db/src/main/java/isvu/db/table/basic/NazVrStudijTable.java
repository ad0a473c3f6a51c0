/*
 * Describes table nazVrStudij, whose key of the one-character oznVrStudij, oznJezik and oznPadez
 * identifies a CHAR(30) nazVrStudij. No foreign keys are declared.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazVrStudij</b>.
 */
public class NazVrStudijTable extends DbTable {

  public NazVrStudijTable() {
    setName("nazVrStudij");
    addDbField(new DbField(Types.CHAR, "oznVrStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazVrStudij", true, 30, 0, true));
    addPrimKey("oznVrStudij");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
