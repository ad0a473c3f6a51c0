/*
 * Describes table ogranIstovNastPred, keyed by sifPred, rbrIzvedba and rbrKompIzvPred, with
 * sifOgran, oznVrNast, akGodina and rbrElUstNast beside the key. Three single-column foreign keys
 * point sifPred at pred, oznVrNast at vrNast and sifOgran at ogranIstovNast. Its layout matches
 * ogranPred, except that sifOgran takes the place of sifPravilo and oznElUstNast is absent.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ogranIstovNastPred</b>.
 */
public class OgranIstovNastPredTable extends DbTable {

  public OgranIstovNastPredTable() {
    setName("ogranIstovNastPred");
    addDbField(new DbField(Types.INTEGER, "sifOgran", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    // rbrIzvedba and rbrKompIzvPred are key columns but get no foreign key here, so sifPred is the
    // only key column that references another table.
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    ForeignKey fk;
    fk = new ForeignKey("fkOgranIstovNastPredPred", "ogranIstovNastPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkOgranIstovNastPredVrNast", "ogranIstovNastPred", "vrNast", "vrNast");
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
    // sifOgran passes true as the third argument yet is the source of this reference. With the
    // three-column key, each sifPred, rbrIzvedba and rbrKompIzvPred triple refers to at most one
    // sifOgran.
    fk = new ForeignKey("fkOgranIstovNastPredOgranIstovNast", "ogranIstovNastPred", "ogranIstovNast", "ogranIstovNast");
    fk.addKeyPair(new KeyPair("sifOgran", "sifOgran"));
    addForKey(fk);
  }
}
