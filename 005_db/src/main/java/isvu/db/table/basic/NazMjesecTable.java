/*
 * Describes table nazMjesec, which keys nazMjesec by rbrMjesec, oznJezik and oznPadez. One
 * rbrMjesec can therefore hold a row for each oznJezik and oznPadez pair. No foreign keys are
 * declared.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazMjesec</b>.
 */
public class NazMjesecTable extends DbTable {

  public NazMjesecTable() {
    setName("nazMjesec");
    // Same INTEGER type, length 6 and #####0 pattern as rbrMjesec in table mjesec.
    addDbField(new DbField(Types.INTEGER, "rbrMjesec", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazMjesec", true, 30, 0, true));
    addPrimKey("rbrMjesec");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
