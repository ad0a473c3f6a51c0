/*
 * Describes nasProgPredOpt, linking a kompIzvPred combination to a sifNasProgSmjer: its four key
 * columns split into two foreign keys, three toward kompIzvPred and one toward nasProgSmjer.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>nasProgPredOpt</b> (predmeti nastavnog programa, nasProgPred).
 */
public class NasProgPredOptTable extends DbTable {

  public NasProgPredOptTable() {
    setName("nasProgPredOpt");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    // rbrIspis is the only column outside the key, and it passes true as its third argument.
    addDbField(new DbField(Types.SMALLINT, "rbrIspis", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifNasProgSmjer", false, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    // The same sifPred, rbrIzvedba and rbrKompIzvPred can appear once for each sifNasProgSmjer.
    addPrimKey("sifNasProgSmjer");
    ForeignKey fk;
    // These are the same three pairs as in the kompIzvPred key of kompIzvPredAkGod2.
    fk = new ForeignKey("fkNasProgPredOptKompIzvPred", "nasProgPredOpt", "kompIzvPred", "kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);
    fk = new ForeignKey("fkNasProgPredOptNasProgSmjer", "nasProgPredOpt", "nasProgSmjer", "nasProgSmjer");
    fk.addKeyPair(new KeyPair("sifNasProgSmjer", "sifNasProgSmjer"));
    addForKey(fk);
  }
}
