/*
 * Describes restInfSustav to the DbTable framework from one constructor. It registers the columns,
 * declares a single-column primary key on sifRIS, and adds one foreign key that ties the owner
 * column sifVlasnikRIS to orgjed.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class RestInfSustavTable extends DbTable {
    public RestInfSustavTable() {
        setName("restInfSustav");
        // sifRIS is the only column declared with DbField.SERIAL rather than a java.sql.Types
        // constant, and it alone forms the primary key.
        addDbField(new DbField(DbField.SERIAL, "sifRIS", false, 3, "##0", false));
        addDbField(new DbField(Types.CHAR, "nazivRIS", false, 60, 0, false));
        addDbField(new DbField(Types.CHAR, "tipRIS", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "kraticaRIS", false, 15, 0, false));
        addDbField(new DbField(Types.CHAR, "kratkiOpisRIS", false, 120, 0, false));
        addDbField(new DbField(Types.CHAR, "dugiOpisRIS", false, 1000, 0, false));
        addDbField(new DbField(Types.CHAR, "infoURLRIS", true, 70, 0, false));
        // sifVlasnikRIS is required, and the orgjed foreign key below maps it to sifOrgJed.
        addDbField(new DbField(Types.INTEGER, "sifVlasnikRIS", false, 6, "#####0", false));
        // loginRIS and rasponIP are nullable and, unlike the other CHAR columns, pass -1 as the
        // fifth argument.
        addDbField(new DbField(Types.CHAR, "loginRIS", true, 32, -1, false));
        addDbField(new DbField(Types.CHAR, "rasponIP", true, 18, -1, false));
        addDbField(new DbField(Types.CHAR, "emailKontakt", true, 100, 0, false));
        addDbField(new DbField(Types.CHAR, "telKontakt", true, 30, 0, false));
        addDbField(new DbField(Types.CHAR, "omogucenOdVlasnika", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "omogucenOdCP", false, 1, 1, false));
        addDbField(new DbField(Types.CHAR, "objavljen", false, 1, 1, false));

        /*** PRIMARY KEYS ***/
        addPrimKey("sifRIS");

        /*** FOREGN KEYS ***/
        ForeignKey fKey;
        fKey = new ForeignKey("fkRestInfSustavOrgjed", "restInfSustav", "orgjed", "orgjed");
        fKey.addKeyPair(new KeyPair("sifVlasnikRIS", "sifOrgJed"));
        addForKey(fKey);
    }
}
