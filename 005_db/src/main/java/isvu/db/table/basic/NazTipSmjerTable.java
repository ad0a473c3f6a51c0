/*
 * Describes table nazTipSmjer: SMALLINT sifTipSmjer, oznJezik and oznPadez form the key for a
 * CHAR(20) nazTipSmjer. No foreign keys are declared.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazTipSmjer</b>.
 */
public class NazTipSmjerTable extends DbTable {

  public NazTipSmjerTable() {
    setName("nazTipSmjer");
    addDbField(new DbField(Types.SMALLINT, "sifTipSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    // At 20 characters, this is the narrowest name column among these naz-prefixed tables.
    addDbField(new DbField(Types.CHAR, "nazTipSmjer", true, 20, 0, true));
    addPrimKey("sifTipSmjer");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
