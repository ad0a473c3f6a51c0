/*
 * Describes slicanPred, pairing sifPred with sifSlicanPred; both columns form the key, and both
 * reference pred.sifPred.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>slicanPred</b>: predmet i njemu sličan predmet.
 */
public class SlicanPredTable extends DbTable {

  public SlicanPredTable() {
    setName("slicanPred");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifSlicanPred", false, 6, "#####0", false));
    addPrimKey("sifPred");
    // The pair is ordered, so (3, 8) and (8, 3) are two separate key values.
    addPrimKey("sifSlicanPred");
    ForeignKey fk;
    fk = new ForeignKey("fkSlicanPredPred", "slicanPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    // The fourth argument here is predSlican, which differs from pred in the reference above,
    // while both point to the same target column.
    fk = new ForeignKey("fkSlicanPredSlicanPred", "slicanPred", "pred", "predSlican");
    fk.addKeyPair(new KeyPair("sifSlicanPred", "sifPred"));
    addForKey(fk);
  }
}
