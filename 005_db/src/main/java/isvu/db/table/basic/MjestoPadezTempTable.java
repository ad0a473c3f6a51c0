/*
 * Declares table mjestoPadezTemp with four CHAR key columns and one CHAR(40) nazMjesto. It then
 * links oznJezik and oznPadez together to padezJezik through a single foreign key. Everything is
 * set up in the constructor, so the description is complete once the object exists.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>mjestoPadezTemp</b>.
 */
public class MjestoPadezTempTable extends DbTable {

  public MjestoPadezTempTable() {
    setName("mjestoPadezTemp");
    addDbField(new DbField(Types.CHAR, "oznDrzava", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", false, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazMjesto", true, 40, 0, true));
    addPrimKey("oznDrzava");
    addPrimKey("postOzn");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    // Both key pairs go on one ForeignKey, so this is a single reference over the oznJezik and
    // oznPadez combination, not two separate links.
    fk = new ForeignKey("fkMjestoPadezTempPadezJezik", "mjestoPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
