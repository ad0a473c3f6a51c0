/*
 * Describes table nacIzvStudijPadezTemp, keyed by oznNacIzvStudij, oznJezik and oznPadez, with a
 * CHAR(40) nazNacIzvStudij. One composite foreign key ties the oznJezik and oznPadez pair to
 * padezJezik. The key column oznNacIzvStudij gets no foreign key here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>nacIzvStudijPadezTemp</b>.
 */
public class NacIzvStudijPadezTempTable extends DbTable {

  public NacIzvStudijPadezTempTable() {
    setName("nacIzvStudijPadezTemp");
    // CHAR(1), the same width as oznNacIzvStudij in table nacIzvStudij.
    addDbField(new DbField(Types.CHAR, "oznNacIzvStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazNacIzvStudij", true, 40, 0, true));
    addPrimKey("oznNacIzvStudij");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    fk = new ForeignKey("fkNacIzvStudijPadezTempPadezJezik", "nacIzvStudijPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
