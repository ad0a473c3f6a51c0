/*
 * Declares razStudijPadezTemp, keyed by sifRazStudij, oznJezik and oznPadez, with one nazRazStudij
 * text for each combination of those three codes.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>razStudijPadezTemp</b>.
 */
public class RazStudijPadezTempTable extends DbTable {

  public RazStudijPadezTempTable() {
    setName("razStudijPadezTemp");
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazRazStudij", true, 240, 0, true));
    addPrimKey("sifRazStudij");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    // oznJezik and oznPadez together reference padezJezik, whose key PadezJezikTable declares as
    // exactly these two columns. sifRazStudij has no foreign key here.
    fk = new ForeignKey("fkRazStudijPadezTempPadezJezik", "razStudijPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
