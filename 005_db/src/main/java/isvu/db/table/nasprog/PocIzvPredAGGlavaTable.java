/*
 * Describes pocIzvPredAGGlava, which has the same shape as kompIzvPredAkGodGlava except that its
 * fourth key column is pocRbrElUstNast; sifVU references orgJed, where it is matched to sifOrgJed.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>pocIzvPredAGGlava</b>: semestar akademske godine visokog učilišta od kojeg se
 * predaju izvedbe predmeta (glava predavanja izbornih predmeta).
 */
public class PocIzvPredAGGlavaTable extends DbTable {

  public PocIzvPredAGGlavaTable() {
    setName("pocIzvPredAGGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    // pocRbrElUstNast is also a key column of pocIzvPredAkGodOpt and predGrupaIzbGrupaGlava, and
    // none of the three declares a foreign key on it; all four columns here pass false as their
    // third argument.
    addDbField(new DbField(Types.SMALLINT, "pocRbrElUstNast", false, 4, "###0", false));
    addPrimKey("sifVU");
    addPrimKey("oznElUstNast");
    addPrimKey("akGodina");
    addPrimKey("pocRbrElUstNast");
    ForeignKey fk;
    fk = new ForeignKey("fkPocIzvPredAGGlavaOrgJed", "pocIzvPredAGGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
