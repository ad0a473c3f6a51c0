/*
 * Describes grupaZaNastPredGlava, whose six-column primary key reappears as a foreign key in
 * grupaZaNastPred, so many grupaZaNastPred rows can refer to one row here. Five of the key columns
 * reference kompIzvPredAkGod, and the sixth, sifVU, references orgJed.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>grupaZaNastPredGlava</b>.
 */
public class GrupaZaNastPredGlavaTable extends DbTable {

  public GrupaZaNastPredGlavaTable() {
    setName("grupaZaNastPredGlava");
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // opisRbrSemestar is the only column outside the key, and the only one passed true as its
    // third argument.
    addDbField(new DbField(Types.CHAR, "opisRbrSemestar", true, 240, 0, true));
    addPrimKey("rbrIzvedba");
    addPrimKey("sifPred");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    // These five key pairs name the same columns that kompIzvPredAkGod2 registers as its own
    // primary key.
    fk = new ForeignKey("fkGrupaZaNastPredGlavaKompIzvPredAkGod", "grupaZaNastPredGlava", "kompIzvPredAkGod", "kompIzvPredAkGod");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    addForKey(fk);
    fk = new ForeignKey("fkGrupaZaNastPredGlavaOrgJed", "grupaZaNastPredGlava", "orgJed", "orgJed");
    // sifVU is matched to sifOrgJed of orgJed.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
