/*
 * Describes the smjerK table. The constructor names it, keys each row by sifVU and sifSmjer, and
 * stores one sifSmjerP per key, so each smjer row maps to at most one smjerP row.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>smjerK</b> (konverzija smjera visokog učilišta u smjer sustava prehrane).
 */
public class SmjerKTable extends DbTable {

  public SmjerKTable() {
    setName("smjerK");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    // sifSmjerP is registered with false as its third argument, as the key columns are, although
    // it is not part of the key.
    addDbField(new DbField(Types.INTEGER, "sifSmjerP", false, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    fk = new ForeignKey("fkSmjerKSmjer", "smjerK", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkSmjerKSmjerP", "smjerK", "smjerP", "smjerP");
    fk.addKeyPair(new KeyPair("sifSmjerP", "sifSmjerP"));
    addForKey(fk);
  }
}
