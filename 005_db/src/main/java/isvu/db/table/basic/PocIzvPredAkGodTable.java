/*
 * Declares pocIzvPredAkGod with a four-column primary key. Its first two columns, sifPred and
 * rbrIzvedba, also form the foreign key to izvPred, and akGodina with pocRbrElUstNast allows
 * several rows under each izvPred row.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>pocIzvPredAkGod</b>.
 */
public class PocIzvPredAkGodTable extends DbTable {

  public PocIzvPredAkGodTable() {
    setName("pocIzvPredAkGod");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "pocRbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "predajeSE", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "predAkGod", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // These calls, not the field list, pick the key columns, and they name sifPred first even
    // though it is declared last.
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("akGodina");
    addPrimKey("pocRbrElUstNast");
    ForeignKey fk;
    // Both key pairs go into one ForeignKey, so the link to izvPred is a single composite
    // reference rather than two separate ones.
    fk = new ForeignKey("fkPocIzvPredAkGodIzvPred", "pocIzvPredAkGod", "izvPred", "izvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    addForKey(fk);
  }
}
