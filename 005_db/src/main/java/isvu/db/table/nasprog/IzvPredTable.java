/*
 * Describes izvPred, keyed by sifPred and rbrIzvedba, with sifPred referencing pred;
 * pocIzvPredAkGodOpt refers back to this key pair.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izvPred</b>.
 */
public class IzvPredTable extends DbTable {

  public IzvPredTable() {
    setName("izvPred");
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    // DECIMAL with 15 and 0, and a pattern with fifteen digit positions and no fractional part;
    // like oznElUstNast, it lies outside the key.
    addDbField(new DbField(Types.DECIMAL, "trajeElUstNast", true, 15, 0, "##############0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    ForeignKey fk;
    fk = new ForeignKey("fkIzvPredPred", "izvPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
