/*
 * Registers the padezJezik table with DbTable. It has two 2-character columns that together form
 * the primary key, and each one is also a foreign key to its own lookup table.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>padezJezik</b>.
 */
public class PadezJezikTable extends DbTable {

  public PadezJezikTable() {
    setName("padezJezik");
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    // oznJezik references table jezik. The next link targets padez, whose key PadezTable declares
    // as oznPadez.
    fk = new ForeignKey("fkPadezJezikJezik", "padezJezik", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    fk = new ForeignKey("fkPadezJezikPadez", "padezJezik", "padez", "padez");
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
