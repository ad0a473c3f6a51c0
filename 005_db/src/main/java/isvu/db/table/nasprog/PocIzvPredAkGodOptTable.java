/*
 * Describes pocIzvPredAkGodOpt, keyed by akGodina, rbrIzvedba, sifPred and pocRbrElUstNast. Its
 * two foreign keys share sifPred: one adds rbrIzvedba to reach izvPred, the other adds akGodina to
 * reach predAkGod.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>pocIzvPredAkGodOpt</b> (izvedbe predmeta od semestra akademske godine,
 * pocIzvPredAkGod).
 */
public class PocIzvPredAkGodOptTable extends DbTable {

  public PocIzvPredAkGodOptTable() {
    setName("pocIzvPredAkGodOpt");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // maxBrojStud and predajeSE are outside the key, and both pass true as their third argument.
    addDbField(new DbField(Types.SMALLINT, "maxBrojStud", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "pocRbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "predajeSE", true, 40, 0, true));
    addPrimKey("akGodina");
    addPrimKey("rbrIzvedba");
    addPrimKey("sifPred");
    addPrimKey("pocRbrElUstNast");
    ForeignKey fk;
    // These two pairs are exactly the primary key of izvPred.
    fk = new ForeignKey("fkPocIzvPredAkGodOptIzvPred", "pocIzvPredAkGodOpt", "izvPred", "izvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    addForKey(fk);
    // pocRbrElUstNast is the one key column that appears in neither foreign key.
    fk = new ForeignKey("fkPocIzvPredAkGodOptPredAkGod", "pocIzvPredAkGodOpt", "predAkGod", "predAkGod");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
