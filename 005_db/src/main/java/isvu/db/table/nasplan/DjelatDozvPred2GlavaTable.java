/*
 * Describes djelatDozvPred2Glava: two integer columns that together form the primary key, each
 * also pointing to another table through its own single-column foreign key.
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
 * djelatDozvPred2Glava
 * 
 */
public class DjelatDozvPred2GlavaTable extends DbTable {

    /**
     * Glava dozvola za predmet: predmet visokog učilišta.
     */
    public DjelatDozvPred2GlavaTable() {

        /*** TABLE PROPERTIES ***/

        setName("djelatDozvPred2Glava");

        /*** TABLE FIELDS ***/

        // PK - FK
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));

        // PK - FK
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifVU");
        // With both columns in the key, a given sifVU and sifPred pair can appear in one row only.
        addPrimKey("sifPred");

        /*** FOREIGN KEYS ***/

        ForeignKey fKey;

        fKey = new ForeignKey("fkDjelatDozvPred2GlavaPred", "djelatDozvPred2Glava", "pred", "pred");
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);

        fKey = new ForeignKey("fkDjelatDozvPred2GlavaOrgJed", "djelatDozvPred2Glava", "OrgJed", "OrgJed");
        // The local sifVU column is paired with sifOrgJed of the referenced table, so the column
        // name changes across the reference.
        fKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
        addForKey(fKey);
    }
}
