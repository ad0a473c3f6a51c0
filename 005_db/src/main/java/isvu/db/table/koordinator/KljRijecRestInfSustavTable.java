/*
 * Declares two columns that together form the key and one foreign key from sifRIS to
 * restInfSustav.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>kljRijecRestInfSustav</b>: ključne riječi informacijskog sustava; ista riječ
 * jednom po sustavu.
 */
public class KljRijecRestInfSustavTable extends DbTable {

  public KljRijecRestInfSustavTable() {
    setName("kljRijecRestInfSustav");
    addDbField(new DbField(Types.INTEGER, "sifRIS", false, 3, "##0", false));
    // The keyword text itself, up to width 50, is a key column. Editing a word therefore changes
    // the row's key rather than an ordinary column.
    addDbField(new DbField(Types.CHAR, "nazKljRijecRIS", false, 50, 0, true));
    addPrimKey("sifRIS");
    addPrimKey("nazKljRijecRIS");
    ForeignKey fk;
    fk = new ForeignKey("fkKljRijecRestInfSustavRIS", "kljRijecRestInfSustav", "restInfSustav", "restInfSustav");
    fk.addKeyPair(new KeyPair("sifRIS", "sifRIS"));
    addForKey(fk);
  }
}
