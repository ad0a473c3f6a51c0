/*
 * Describes table ogranPred, keyed by sifPred, rbrIzvedba and rbrKompIzvPred. Alongside the key it
 * holds sifPravilo, oznVrNast, akGodina, rbrElUstNast and the one-character oznElUstNast. Three
 * single-column foreign keys send sifPred to pred, oznVrNast to vrNast and sifPravilo to
 * praviloRasp. Each is built into the shared fk variable and registered before the next.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ogranPred</b>.
 */
public class OgranPredTable extends DbTable {

  public OgranPredTable() {
    setName("ogranPred");
    // sifPravilo is the only column referring to praviloRasp. With one row per sifPred, rbrIzvedba
    // and rbrKompIzvPred triple, each triple has at most one sifPravilo.
    addDbField(new DbField(Types.INTEGER, "sifPravilo", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    // Declared after rbrElUstNast. Neither column gets a foreign key, and neither is part of the
    // key.
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    ForeignKey fk;
    fk = new ForeignKey("fkOgranPredPred", "ogranPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkOgranPredVrNast", "ogranPred", "vrNast", "vrNast");
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
    fk = new ForeignKey("fkOgranPredPraviloRasp", "ogranPred", "praviloRasp", "praviloRasp");
    fk.addKeyPair(new KeyPair("sifPravilo", "sifPravilo"));
    addForKey(fk);
  }
}
