/*
 * Describes kompIzvPredAkGod2 with a five-column key: sifPred, rbrIzvedba and rbrKompIzvPred
 * reference kompIzvPred, sifPred alone also references pred, and akGodina and rbrElUstNast belong
 * to no foreign key.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>kompIzvPredAkGod2</b> (komponente izvedbe predmeta u semestru akademske godine,
 * kompIzvPredAkGod).
 */
public class KompIzvPredAkGod2Table extends DbTable {

  public KompIzvPredAkGod2Table() {
    setName("kompIzvPredAkGod2");
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    // kompIzvPredUNP is the only non-key column, and the only one passed true as its third
    // argument.
    addDbField(new DbField(Types.CHAR, "kompIzvPredUNP", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addPrimKey("rbrIzvedba");
    addPrimKey("sifPred");
    addPrimKey("akGodina");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    // sifPred is therefore covered by two foreign keys: this one and the three-column key below.
    fk = new ForeignKey("fkKompIzvPredAkGod2Pred", "kompIzvPredAkGod2", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    // This key uses three of the five key columns, so rows that differ only in akGodina or
    // rbrElUstNast share one kompIzvPred target.
    fk = new ForeignKey("fkKompIzvPredAkGod2KompIzvPred", "kompIzvPredAkGod2", "kompIzvPred", "kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);
  }
}
