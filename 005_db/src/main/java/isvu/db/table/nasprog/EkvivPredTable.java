/*
 * Describes ekvivPred, which has the same shape as ekvivIzbGrupa: an old and a new sifPred form a
 * two-column key, and each references pred.sifPred.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ekvivPred</b>: predmet (sifPredNovi) ekvivalentan predmetu sifPredStari.
 */
public class EkvivPredTable extends DbTable {

  public EkvivPredTable() {
    setName("ekvivPred");
    addDbField(new DbField(Types.INTEGER, "sifPredStari", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPredNovi", false, 6, "#####0", false));
    addPrimKey("sifPredStari");
    addPrimKey("sifPredNovi");
    ForeignKey fk;
    // The fourth argument differs between the two references to pred: predStari here, predNovi
    // below.
    fk = new ForeignKey("fkEkvivPredPredStari", "ekvivPred", "pred", "predStari");
    fk.addKeyPair(new KeyPair("sifPredStari", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkEkvivPredPredNovi", "ekvivPred", "pred", "predNovi");
    fk.addKeyPair(new KeyPair("sifPredNovi", "sifPred"));
    addForKey(fk);
  }
}
