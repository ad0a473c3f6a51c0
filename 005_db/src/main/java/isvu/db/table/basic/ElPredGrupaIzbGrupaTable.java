/*
 * Describes elPredGrupaIzbGrupa, keyed by sifPred, rbrIzvedba and sifIzbGrupa. It has a one-column
 * link to izbGrupa and a five-column link to predGrupaIzbGrupa.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>elPredGrupaIzbGrupa</b>.
 */
public class ElPredGrupaIzbGrupaTable extends DbTable {

  public ElPredGrupaIzbGrupaTable() {
    setName("elPredGrupaIzbGrupa");
    // akGodina, pocRbrElUstNast and rbr sit outside the key and are passed true as the third
    // argument, yet all three are part of the predGrupaIzbGrupa link below.
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "pocRbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbr", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("sifIzbGrupa");
    ForeignKey fk;
    fk = new ForeignKey("fkElPredGrupaIzbGrupaIzbGrupa", "elPredGrupaIzbGrupa", "izbGrupa", "izbGrupa");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    addForKey(fk);
    // Five pairs are added in the order sifPred, rbrIzvedba, akGodina, pocRbrElUstNast and rbr,
    // each with the same name on both sides. Two of them come from this table's key and three from
    // outside it.
    fk = new ForeignKey("fkElPredGrupaIzbGrupaPredGrupaIzbGrupa", "elPredGrupaIzbGrupa", "predGrupaIzbGrupa", "predGrupaIzbGrupa");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("pocRbrElUstNast", "pocRbrElUstNast"));
    fk.addKeyPair(new KeyPair("rbr", "rbr"));
    addForKey(fk);
  }
}
