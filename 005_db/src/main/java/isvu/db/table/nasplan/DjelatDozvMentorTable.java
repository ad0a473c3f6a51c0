package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * 
 * TABLE NAME
 * djelatDozvMentor
 * 
 */
public class DjelatDozvMentorTable extends DbTable {

    /**
     * Dozvola djelatniku (oznOsoba) za rad s podacima mentora (oznMentor); mozeMijenjati 'D' dopušta
     * i izmjenu podataka.
     */
    public DjelatDozvMentorTable() {

        /*** TABLE PROPERTIES ***/

        setName("djelatDozvMentor");

        /*** TABLE FIELDS ***/

        addDbField(new DbField(Types.CHAR, "oznMentor", false, 10, 1, false));

        addDbField(new DbField(Types.CHAR, "mozeMijenjati", false, 1, 0, false));

        addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, false));

        /*** PRIMARY KEYS ***/

        addPrimKey("oznOsoba");
        addPrimKey("oznMentor");

        /*** FOREIGN KEYS ***/

        ForeignKey fKey;

        fKey = new ForeignKey("fkDjelatDozvMentorMentor", "djelatDozvMentor", "vOsobaPub", "mentor");
        fKey.addKeyPair(new KeyPair("oznMentor", "oznOsoba"));
        addForKey(fKey);
    }
}
