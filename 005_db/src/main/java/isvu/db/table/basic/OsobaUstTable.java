/*
 * Describes the osobaUst table, with one row per oznOsoba and sifUstanova pair. Each row holds a
 * sifOrgJed, status characters, a sifZvanje, contact columns and address columns. The constructor
 * lists the columns, sets the two-column key and adds five foreign keys: to osoba, twice to
 * orgJed, to mjesto and to zvanje.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OsobaUstTable extends DbTable {

  public OsobaUstTable() {
    setName("osobaUst");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "statOsobaUst", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "aktivna", false, 1, 1, true));
    // DATE columns use the short DbField constructor, which takes only type, name and the boolean,
    // with no width.
    addDbField(new DbField(Types.DATE, "datVrijediDo", true));
    addDbField(new DbField(Types.SMALLINT, "sifZvanje", true, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "oznOsobaUstKadr", true, 20, 1, true));
    addDbField(new DbField(Types.CHAR, "oznOsobaUstStud", true, 4, 1, true));
    addDbField(new DbField(Types.CHAR, "telOsobaUst", true, 20, 0, true));
    // The three 100-wide e-mail and URL columns pass -1 as the fifth argument, where the other
    // CHAR columns here pass 0 or 1.
    addDbField(new DbField(Types.CHAR, "emailOsobaUst", true, 100, -1, true));
    addDbField(new DbField(Types.CHAR, "emailOsoba", true, 100, -1, true));
    addDbField(new DbField(Types.CHAR, "urlOsobaUst", true, 100, -1, true));
    // sviPredmeti, sviMentori and sviPredmetiPDS are one-character columns, each given false as
    // the third argument.
    addDbField(new DbField(Types.CHAR, "sviPredmeti", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "sviMentori", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "sviPredmetiPDS", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "AAIkorisnickaOznaka", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "AAIuid", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 1, true));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, true));
    addDbField(new DbField(Types.CHAR, "virtualIDstatus", true, 1, 0, true));
    // With this two-column key, one oznOsoba can appear once for each sifUstanova.
    addPrimKey("oznOsoba");
    addPrimKey("sifUstanova");

    ForeignKey fk;

    fk = new ForeignKey("fkOsobaUstOsoba", "osobaUst", "osoba", "osoba");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(fk);

    // sifUstanova and sifOrgJed both reference orgJed.sifOrgJed. The two keys differ only by name
    // and by the fourth arguments, ustanova and orgJed.
    fk = new ForeignKey("fkOsobaUstOrgJed1", "osobaUst", "orgJed", "ustanova");
    fk.addKeyPair(new KeyPair("sifUstanova", "sifOrgJed"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaUstOrgJed2", "osobaUst", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);

    // oznDrzava and postOzn must match a mjesto row together.
    fk = new ForeignKey("fkOsobaUstMjesto", "osobaUst", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaUstZvanje", "osobaUst", "zvanje", "zvanje");
    fk.addKeyPair(new KeyPair("sifZvanje", "sifZvanje"));
    addForKey(fk);

  }
}
