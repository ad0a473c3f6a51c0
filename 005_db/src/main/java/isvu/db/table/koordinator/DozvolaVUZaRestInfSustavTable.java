/*
 * sifRIS and sifVU form the key, and each has its own single-column foreign key, to restInfSustav
 * and to orgJed. datumDozvola is outside the key, so changing the date leaves the row's identity
 * and both references unchanged.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>dozvolaVUZaRestInfSustav</b>: ustanove koje višeinstitucijskom informacijskom
 * sustavu dopuštaju čitanje svojih podataka, s datumom dozvole; jedna ustanova
 * jednom po sustavu.
 */
public class DozvolaVUZaRestInfSustavTable extends DbTable {

  public DozvolaVUZaRestInfSustavTable() {
    setName("dozvolaVUZaRestInfSustav");
    // sifRIS is INTEGER but uses width 3 and the three-position pattern "##0", narrower than the
    // width 6 used for sifVU. Every table in this package that carries sifRIS declares it the same
    // way.
    addDbField(new DbField(Types.INTEGER, "sifRIS", false, 3, "##0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumDozvola", true));
    addPrimKey("sifRIS");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkDozvolaVUZaRestInfSustavRIS", "dozvolaVUZaRestInfSustav", "restInfSustav", "restInfSustav");
    fk.addKeyPair(new KeyPair("sifRIS", "sifRIS"));
    addForKey(fk);
    fk = new ForeignKey("fkDozvolaVUZaRestInfSustavVU", "dozvolaVUZaRestInfSustav", "orgJed", "orgJed");
    // sifVU here is matched to sifOrgJed in orgJed, so the two names refer to the same code.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
