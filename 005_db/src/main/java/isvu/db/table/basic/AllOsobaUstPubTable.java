/*
 * Maps allOsobaUstPub, with one row per oznOsoba and sifUstanova pair. Four foreign keys point to
 * allOsobaPub, to zvanje and twice to orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class AllOsobaUstPubTable
    extends DbTable
{

  public AllOsobaUstPubTable()
  {
    setName("allOsobaUstPub");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "statOsobaUst", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "aktivna", false, 1, 1, true));
    addDbField(new DbField(Types.DATE, "datVrijediDo",
                           true));
    addDbField(new DbField(Types.SMALLINT, "sifZvanje", true, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "telOsobaUst", true, 20, 0, true));
    // The email and URL columns pass -1 in the position where the other CHAR columns here pass 0
    // or 1.
    addDbField(new DbField(Types.CHAR, "emailOsobaUst", true, 100, -1, true));
    addDbField(new DbField(Types.CHAR, "emailOsoba", true, 100, -1, true));
    addDbField(new DbField(Types.CHAR, "urlOsobaUst", true, 100, -1, true));
    // sifOrgJed is not in the primary key, so two rows can differ in it only if they also differ
    // in oznOsoba or sifUstanova.
    addPrimKey("oznOsoba");
    addPrimKey("sifUstanova");
    // oznOsoba references allOsobaPub, so each row here needs a matching row there.
    ForeignKey lForKey = new ForeignKey("fkAllOsobaUstOsoba",
                                        "allOsobaUstPub",
                                        "allOsobaPub", "allOsobaPub");
    lForKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAllOsobaZvanje",
                             "allOsobaUstPub",
                             "zvanje", "zvanje");
    lForKey.addKeyPair(new KeyPair("sifZvanje", "sifZvanje"));
    addForKey(lForKey);
    // orgJed is referenced twice, through sifUstanova and through sifOrgJed. Apart from the key
    // names, the fourth argument (ustanova here, orgJed below) is what tells the two keys apart.
    lForKey = new ForeignKey("fkAllOsobaUstOrgJed1", "allOsobaUstPub",
                             "orgJed", "ustanova");
    lForKey.addKeyPair(new KeyPair("sifUstanova", "sifOrgJed"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAllOsobaUstOrgJed2", "allOsobaUstPub",
                             "orgJed", "orgJed");
    lForKey.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(lForKey);
  }
}
