package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

/**
 * Table restInfSustav, keyed only by sifRIS. Every other column can repeat across rows.
 */
public class RestInfSustavTable extends DbTable {
    public RestInfSustavTable() {
        setName("restInfSustav");
        // The pattern ##0 with length 3 limits sifRIS to 0 through 999.
        addDbField(new DbField(DbField.SERIAL, "sifRIS", false, 3, "##0", false));
        addDbField(new DbField(1, "nazivRIS", false, 60, 0, false));
        addDbField(new DbField(1, "tipRIS", false, 1, 1, false));
        addDbField(new DbField(1, "kraticaRIS", false, 15, 0, false));
        addDbField(new DbField(1, "kratkiOpisRIS", false, 120, 0, false));
        addDbField(new DbField(1, "dugiOpisRIS", false, 1000, 0, false));
        // The URL, login, IP range and contacts are nullable. Name, type, abbreviation and both
        // descriptions are required.
        addDbField(new DbField(1, "infoURLRIS", true, 70, 0, false));
        addDbField(new DbField(4, "sifVlasnikRIS", false, 6, "#####0", false));
        addDbField(new DbField(1, "loginRIS", true, 32, -1, false));
        addDbField(new DbField(1, "rasponIP", true, 18, -1, false));
        addDbField(new DbField(1, "emailKontakt", true, 100, 0, false));
        addDbField(new DbField(1, "telKontakt", true, 30, 0, false));
        // Three separate required one-character flags, so each can be set without touching the
        // others.
        addDbField(new DbField(1, "omogucenOdVlasnika", false, 1, 1, false));
        addDbField(new DbField(1, "omogucenOdCP", false, 1, 1, false));
        addDbField(new DbField(1, "objavljen", false, 1, 1, false));

        /*** PRIMARY KEYS ***/
        addPrimKey("sifRIS");

        /*** FOREGN KEYS ***/
        ForeignKey fKey;
        fKey = new ForeignKey("fkRestInfSustavOrgjed", "restInfSustav", "orgjed", "orgjed");
        // The owner code sifVlasnikRIS must exist as sifOrgJed in orgjed.
        fKey.addKeyPair(new KeyPair("sifVlasnikRIS", "sifOrgJed"));
        addForKey(fKey);
    }
}
