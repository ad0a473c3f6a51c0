/*
 * Describes vOsobaUstPub to the hr.fer.zpm table framework: the constructor registers each column,
 * a composite primary key and five foreign keys on the inherited DbTable state. The foreign keys
 * tie a row to vOsobaPub, to orgJed twice, to mjesto and to zvanje. The third DbField argument is
 * false for the key, unit, status and flag columns. It is true for the date, title code, contact,
 * login and address columns.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class VOsobaUstPubTable extends DbTable {

    public VOsobaUstPubTable() {
        setName("vOsobaUstPub");
        // Stores the value _3osobaUst under the property key lock procedure name; no other table
        // in these files sets this property.
        setTableProperty("lock procedure name", "_3osobaUst");
        addDbField(new DbField(java.sql.Types.CHAR, "oznOsoba", false, 5, 1, true));
        // In each numeric field the pattern string is as long as the number before it: 6 and
        // #####0 are both six characters.
        addDbField(new DbField(java.sql.Types.INTEGER, "sifUstanova", false, 6, "#####0", false));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
        addDbField(new DbField(java.sql.Types.CHAR, "statOsobaUst", false, 1, 1, true));
        addDbField(new DbField(Types.CHAR, "aktivna", false, 1, 1, true));
        addDbField(new DbField(Types.DATE, "datVrijediDo", true));
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifZvanje", true, 2, "#0", false));
        addDbField(new DbField(Types.CHAR, "telOsobaUst", true, 20, 0, true));
        addDbField(new DbField(Types.CHAR, "emailOsobaUst", true, 100, -1, true));
        addDbField(new DbField(Types.CHAR, "emailOsoba", true, 100, -1, true));
        addDbField(new DbField(Types.CHAR, "urlOsobaUst", true, 100, -1, true));

        addDbField(new DbField(java.sql.Types.CHAR, "sviPredmeti", false, 1, 1, true));
        addDbField(new DbField(java.sql.Types.CHAR, "sviMentori", false, 1, 1, true));
        addDbField(new DbField(java.sql.Types.CHAR, "sviPredmetiPDS", false, 1, 1, true));
        addDbField(new DbField(Types.CHAR, "AAIkorisnickaOznaka", true, 100, 0, true));
        addDbField(new DbField(Types.CHAR, "AAIuid", true, 50, 0, true));
        addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 1, true));
        addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
        addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, true));
        
        // The primary key is the pair oznOsoba and sifUstanova, both registered as fields above.
        addPrimKey("oznOsoba");
        addPrimKey("sifUstanova");

        ForeignKey fk = new ForeignKey("fkOsobaUstOsoba", "vOsobaUstPub", "vOsobaPub", "vOsobaPub");
        fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
        addForKey(fk);        

        // Two keys point at orgJed. This one pairs the local sifUstanova with sifOrgJed under the
        // fourth argument ustanova, and the next pairs sifOrgJed with sifOrgJed under orgJed, so
        // the institution code and the unit code each match on sifOrgJed.
        fk = new ForeignKey("fkOsobaUstOrgJed1", "vOsobaUstPub", "orgJed", "ustanova");
        fk.addKeyPair(new KeyPair("sifUstanova", "sifOrgJed"));
        addForKey(fk);

        fk = new ForeignKey("fkOsobaUstOrgJed2", "vOsobaUstPub", "orgJed", "orgJed");
        fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
        addForKey(fk);
        
        // The place is matched on two columns, so this key carries two pairs, postOzn and
        // oznDrzava.
        fk = new ForeignKey("fkOsobaUstMjesto", "vOsobaUstPub", "mjesto", "mjesto");
        fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
        fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
        addForKey(fk);
        
        fk = new ForeignKey("fkOsobaUstZvanje", "vOsobaUstPub", "zvanje", "zvanje");
        fk.addKeyPair(new KeyPair("sifZvanje", "sifZvanje"));
        addForKey(fk);        
    }
}
