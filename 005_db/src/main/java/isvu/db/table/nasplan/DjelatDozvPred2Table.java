/*
 * Describes djelatDozvPred2 to the DbTable framework, with its own names set for select, insert,
 * update and delete. The constructor registers four columns and a primary key on sifPred and
 * oznOsoba. It adds four foreign keys, to pred, to allOsobaUstPub and to two header tables.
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
 * djelatDozvPred2
 * 
 */
public class DjelatDozvPred2Table extends DbTable {

    public DjelatDozvPred2Table() {

        /*** TABLE PROPERTIES ***/

        setName("djelatDozvPred2");
        // All four operation names are djelatDozvPred, which differs from the djelatDozvPred2
        // table name set just above.
        setSelectName("djelatDozvPred");
        setInsertName("djelatDozvPred");
        setUpdateName("djelatDozvPred");
        setDeleteName("djelatDozvPred");

        /*** TABLE FIELDS ***/

        // PK
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));

        // sifVU is not part of the primary key, but it appears in three of the four foreign keys.
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));

        // PK
        addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, false));

        addDbField(new DbField(Types.CHAR, "mozeMijenjati", false, 1, 0, false));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifPred");
        // Because the key covers only sifPred and oznOsoba, a person can appear at most once per
        // subject, whatever the sifVU value.
        addPrimKey("oznOsoba");

        /*** FOREIGN KEYS ***/
        ForeignKey fKey;
        // DjelatDozvPred2
        fKey = new ForeignKey("fkDjelatDozvPredPred", "djelatDozvPred2", "pred", "pred");
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
        
        // DjelatDozvPred2
        fKey = new ForeignKey("fkDjelatDozvPredAllOsobaUstPub", "djelatDozvPred2", "allOsobaUstPub", "allOsobaUstPub");
        // In allOsobaUstPub, sifVU is matched as sifUstanova, so the person must be recorded under
        // that same institution code.
        fKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
        fKey.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
        addForKey(fKey);
        
        // DjelatDozvPred2
        fKey = new ForeignKey("fkDjelatDozvPredSkGlava", "djelatDozvPred2", "djelatDozvPred2Glava", "djelatDozvPred2Glava");
        // Each row needs a header in djelatDozvPred2Glava for its sifVU and sifPred pair.
        fKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
        
        // DjelatDozvPred2
        fKey = new ForeignKey("fkDozvDjelatPredSkGlava", "djelatDozvPred2", "dozvDjelatPred2Glava", "dozvDjelatPred2Glava");
        // Each row also needs a header in dozvDjelatPred2Glava for its sifVU and oznOsoba pair.
        fKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
        addForKey(fKey);
        
    }
}
