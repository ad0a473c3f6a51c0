/*
 * Describes tjedanNastava: weeks numbered by rbrTjedan within one sifVU and akGodina, each with a
 * datumOd and a datumDo, and tied to danGeneralnoGlava through the first two key columns.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>tjedanNastava</b>: tjedan nastave u akademskoj godini visokog učilišta (redni
 * broj tjedna, semestar akademske godine i razdoblje od - do).
 */
public class TjedanNastavaTable extends DbTable {

  public TjedanNastavaTable() {
    setName("tjedanNastava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrTjedan", false, 4, "###0", false));
    // rbrElUstNast is the only column here passed true as its third argument, and it is not part
    // of the key.
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumOd", false));
    addDbField(new DbField(Types.DATE, "datumDo", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("rbrTjedan");
    ForeignKey fk;
    fk = new ForeignKey("fkTjedanNastavaDanGeneralnoGlava", "tjedanNastava", "danGeneralnoGlava", "danGeneralnoGlava");
    // As in danUstrojNast, sifVU is paired with sifOrgJed of danGeneralnoGlava.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
