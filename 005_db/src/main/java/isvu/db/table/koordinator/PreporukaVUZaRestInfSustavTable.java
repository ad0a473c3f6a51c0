/*
 * Same shape as dozvolaVUZaRestInfSustav without the date column. The key is sifRIS plus sifVU,
 * each with a single-column foreign key, and sifVU is matched to sifOrgJed in orgJed. With nothing
 * outside the key, a row's only content is the pair itself.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>preporukaVUZaRestInfSustav</b>: ustanove koje preporučuju višeinstitucijski
 * informacijski sustav; jedna ustanova
 * jednom po sustavu.
 */
public class PreporukaVUZaRestInfSustavTable extends DbTable {

  public PreporukaVUZaRestInfSustavTable() {
    setName("preporukaVUZaRestInfSustav");
    addDbField(new DbField(Types.INTEGER, "sifRIS", false, 3, "##0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifRIS");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkPreporukaVUZaRestInfSustavRIS", "preporukaVUZaRestInfSustav", "restInfSustav", "restInfSustav");
    fk.addKeyPair(new KeyPair("sifRIS", "sifRIS"));
    addForKey(fk);
    fk = new ForeignKey("fkPreporukaVUZaRestInfSustavVU", "preporukaVUZaRestInfSustav", "orgJed", "orgJed");
    // sifVU and sifOrgJed hold the same orgJed code under different column names, so the KeyPair
    // must give both.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
