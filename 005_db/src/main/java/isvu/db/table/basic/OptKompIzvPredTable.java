/*
 * Describes table optKompIzvPred, where all four columns form the key: sifPred, rbrIzvedba,
 * rbrKompIzvPred and oznVrNast. The first three together reference kompIzvPred through one
 * composite foreign key, so each row pairs an oznVrNast with a kompIzvPred entry.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>optKompIzvPred</b>.
 */
public class OptKompIzvPredTable extends DbTable {

  public OptKompIzvPredTable() {
    setName("optKompIzvPred");
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    // oznVrNast comes last in the key and has no foreign key, unlike in ogranPred, where it
    // references vrNast.
    addPrimKey("oznVrNast");
    ForeignKey fk;
    fk = new ForeignKey("fkOptKompIzvPredKompIzvPred", "optKompIzvPred", "kompIzvPred", "kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);
  }
}
