/*
 * Describes dozvDjelatPredGlava, a table of two columns keyed on sifVU and oznOsoba, with foreign
 * keys to allOsobaUstPub and OrgJed.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * 
 * TABLE NAME
 * dozvDjelatPredGlava
 * 
 */
public class DozvDjelatPredGlavaTable extends DbTable {

    public DozvDjelatPredGlavaTable() {

        /*** TABLE PROPERTIES ***/

        setName("dozvDjelatPredGlava");

        /*** TABLE FIELDS ***/

        // PK - FK
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));

        // PK
        addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, false));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifVU");
        // Since both columns form the key, the table holds at most one entry per sifVU and
        // oznOsoba pair.
        addPrimKey("oznOsoba");

        /*** FOREIGN KEYS ***/

        ForeignKey fKey;
        
        // DozvDjelatPredGlava
        fKey = new ForeignKey("fkDozvDjelatPredGlavaAllOsobaUstPub", "dozvDjelatPredGlava", "allOsobaUstPub", "allOsobaUstPub");
        fKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
        // sifVU is used twice: as sifUstanova in allOsobaUstPub here, and as sifOrgJed in OrgJed
        // below.
        fKey.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
        addForKey(fKey);
        
        // DozvDjelatPredGlava
        fKey = new ForeignKey("fkDozvDjelatPredGlavaOrgJed", "dozvDjelatPredGlava", "OrgJed", "OrgJed");
        fKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
        addForKey(fKey);
        
    }
}
