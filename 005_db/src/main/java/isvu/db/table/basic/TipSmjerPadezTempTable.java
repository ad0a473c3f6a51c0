/*
 * Describes tipSmjerPadezTemp, which holds one name per (sifTipSmjer, oznJezik, oznPadez). Two of
 * the three key columns are also the foreign key into padezJezik, so every language-and-case pair
 * must exist there. nazTipSmjer has the same CHAR(20) width as in tipSmjer, but sifTipSmjer is not
 * matched against tipSmjer here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>tipSmjerPadezTemp</b>.
 */
public class TipSmjerPadezTempTable extends DbTable {

  public TipSmjerPadezTempTable() {
    setName("tipSmjerPadezTemp");
    addDbField(new DbField(Types.SMALLINT, "sifTipSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazTipSmjer", true, 20, 0, true));
    addPrimKey("sifTipSmjer");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    // The composite match pairs oznJezik and oznPadez by the same names, in the order the target
    // table is expected to list them.
    fk = new ForeignKey("fkTipSmjerPadezTempPadezJezik", "tipSmjerPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
