/*
 * Describes table ogranOsoba, keyed by oznOsoba and sifVU, with sifPravilo and sifUstanova. One
 * foreign key pairs oznOsoba and sifUstanova with vOsobaUstPub. Another ties sifPravilo to
 * praviloRasp.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ogranOsoba</b>.
 */
public class OgranOsobaTable extends DbTable {

  public OgranOsobaTable() {
    setName("ogranOsoba");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPravilo", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", true, 6, "#####0", false));
    addPrimKey("oznOsoba");
    addPrimKey("sifVU");
    ForeignKey fk;
    // The reference uses sifUstanova, a non-key column, rather than the key column sifVU. Here the
    // third and fourth arguments are both vOsobaUstPub, whereas obavljaDuznost passes osobaUst as
    // the fourth.
    fk = new ForeignKey("fkOgranOsobaVOsobaUstPub", "ogranOsoba", "vOsobaUstPub", "vOsobaUstPub");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifUstanova", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkOgranOsobaPraviloRasp", "ogranOsoba", "praviloRasp", "praviloRasp");
    fk.addKeyPair(new KeyPair("sifPravilo", "sifPravilo"));
    addForKey(fk);
  }
}
