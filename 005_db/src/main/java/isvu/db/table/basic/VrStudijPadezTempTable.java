/*
 * Declares vrStudijPadezTemp, whose three-part key of oznVrStudij, oznJezik and oznPadez allows
 * one 30-character nazVrStudij for each combination.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vrStudijPadezTemp</b>.
 */
public class VrStudijPadezTempTable extends DbTable {

  public VrStudijPadezTempTable() {
    setName("vrStudijPadezTemp");
    addDbField(new DbField(Types.CHAR, "oznVrStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazVrStudij", true, 30, 0, true));
    addPrimKey("oznVrStudij");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    // oznJezik and oznPadez together refer to a single padezJezik row. oznVrStudij has no foreign
    // key here, although vrStudij declares a one-character key of the same name.
    fk = new ForeignKey("fkVrStudijPadezTempPadezJezik", "vrStudijPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
