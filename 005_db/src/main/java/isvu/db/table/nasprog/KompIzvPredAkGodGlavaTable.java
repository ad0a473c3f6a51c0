/*
 * Describes kompIzvPredAkGodGlava: all four columns form the key, and sifVU alone references
 * orgJed, where it is matched to sifOrgJed.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>kompIzvPredAkGodGlava</b>: semestar (element ustroja nastave unutar akademske
 * godine) visokog učilišta, glava predmeta u semestru.
 */
public class KompIzvPredAkGodGlavaTable extends DbTable {

  public KompIzvPredAkGodGlavaTable() {
    setName("kompIzvPredAkGodGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // oznElUstNast is a one-character CHAR in the key, stored beside the numeric rbrElUstNast.
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    // Example: one sifVU and akGodina may have several rows, one for each combination of
    // oznElUstNast and rbrElUstNast; all four columns pass false as their third argument.
    addPrimKey("sifVU");
    addPrimKey("oznElUstNast");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    fk = new ForeignKey("fkKompIzvPredAkGodGlavaOrgJed", "kompIzvPredAkGodGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
