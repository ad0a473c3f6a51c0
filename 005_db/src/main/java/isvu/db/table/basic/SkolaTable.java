/*
 * Describes the skola table. The constructor names it, registers four columns keyed by sifSkola,
 * and ties postOzn together with oznDrzava to the mjesto table through one foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>skola</b>.
 */
public class SkolaTable extends DbTable {

  public SkolaTable() {
    setName("skola");
    addDbField(new DbField(Types.CHAR, "nazSkola", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifSkola", false, 6, "#####0", false));
    addPrimKey("sifSkola");
    ForeignKey fk;
    // Both key pairs belong to a single ForeignKey, so postOzn and oznDrzava are matched against
    // mjesto as one combined two-column value, not as two separate references.
    fk = new ForeignKey("fkSkolaMjesto", "skola", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
  }
}
