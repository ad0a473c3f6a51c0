package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

/**
 *
 * TABLE NAME
 * ispisTituleParam
 *
 */
public class IspisTituleParamTable extends DbTable {

    /**
     * Title print settings, one row per sifVU, svrha and inicijali. Of the three key columns, only
     * sifVU is checked against another table.
     */
    public IspisTituleParamTable() {

        /*** TABLE PROPERTIES ***/

        setName("ispisTituleParam");

        /*** TABLE FIELDS ***/

        /* PK */
        addDbField(new DbField(4, "sifVU", false, 6, "#####0", false));

        /* PK */
        addDbField(new DbField(5, "svrha", false, 2, "#0", false));

        /* PK */
        addDbField(new DbField(1, "inicijali", false, 1, 1, false));

        // Position fields have length 1 and pattern #0, so each position is a single digit from 0
        // to 9.
        addDbField(new DbField(5, "pozZvanje", false, 1, "#0", false));

        addDbField(new DbField(5, "pozAkStup", false, 1, "#0", false));

        addDbField(new DbField(5, "pozStrucniNaziv", false, 1, "#0", false));

        addDbField(new DbField(1, "zarezZvanje", false, 1, 1, false));
        addDbField(new DbField(1, "zarezAkStup", false, 1, 1, false));
        addDbField(new DbField(1, "zarezStrucniNaziv", false, 1, 1, false));
        addDbField(new DbField(1, "zarezImePrez", false, 1, 1, false));
        addDbField(new DbField(1, "pocVelikoSlovo", false, 1, 1, false));
        /* nijedno od tri polja nije null! */
        addDbField(new DbField(1, "jeKratZvanje", false, 1, 1, false));
        addDbField(new DbField(1, "jeKratAkStup", false, 1, 1, false));
        addDbField(new DbField(1, "jeKratStrucniNaziv", false, 1, 1, false));

        addDbField(new DbField(1, "razmak", false, 1, 1, false));

        /* nullable */
        addDbField(new DbField(5, "neIspisZvanje", true, 1, "#0", false));

        addDbField(new DbField(5, "neIspisAkStup", true, 1, "#0", false));

        addDbField(new DbField(5, "neIspisStrucniNaziv", true, 1, "#0", false));

        // Unlike pozZvanje, pozZvanjeOstalo is nullable, so code that reads it must handle a
        // missing position.
        addDbField(new DbField(5, "pozZvanjeOstalo", true, 1, "#0", false));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifVU");
        // The key order is sifVU, svrha, inicijali. Two rows may share a svrha only if they differ
        // in sifVU or inicijali.
        addPrimKey("svrha");
        addPrimKey("inicijali");

        /*** FOREGN KEYS ***/

        ForeignKey fKey = new ForeignKey("fkIspisTituleParamOrgJed", "ispisTituleParam", "orgJed", "orgJed");
        // sifVU is matched to sifOrgJed in orgJed, so the column names on the two sides differ.
        fKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
        addForKey(fKey);

    }

}
