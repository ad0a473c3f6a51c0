/*
 * Describes rok2 to the DbTable framework, with select mapped to rok and insert, update and delete
 * mapped to urok. The constructor registers the columns and a three-column key of sifPred,
 * datumRok and oznVrstaRok. It adds foreign keys to vrstaRok, pred and rokGlava.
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
 * rok2
 * 
 */
public class Rok2Table extends DbTable {

    public Rok2Table() {

        /*** TABLE PROPERTIES ***/

        setName("rok2");
        // Reads go through rok and writes go through urok; neither is the rok2 name set above.
        setSelectName("rok");
        setInsertName("urok");
        setUpdateName("urok");
        setDeleteName("urok");

        /*** TABLE FIELDS ***/

        /* PK/FK */
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));

        /* PK */
        addDbField(new DbField(Types.DATE, "datumRok", false));

        /* PK/FK */
        addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 1, true));

        addDbField(new DbField(Types.CHAR, "oznPismeni", false, 1, 1, true));

        // Both deadline timestamps use the pattern dd.MM.yyyy HH:mm, so a value reads as day,
        // month, year, then hour and minute.
        addDbField(new DbField(Types.TIMESTAMP, "vrijemePrijavaDo", false, "dd.MM.yyyy HH:mm", 0, 4));

        addDbField(new DbField(Types.TIMESTAMP, "vrijemeOdjavaDo", false, "dd.MM.yyyy HH:mm", 0, 4));

        addDbField(new DbField(Types.CHAR, "oznZakljuc", false, 1, 1, true));

        addDbField(new DbField(Types.CHAR, "objavRezultatPismeni", false, 1, 1, true));

        /* nullable */
        addDbField(new DbField(Types.CHAR, "opisRok", true, 60, 0, true));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifPred");
        addPrimKey("datumRok");
        // The key order is sifPred, datumRok, oznVrstaRok, so one subject can hold several terms
        // on the same date as long as their oznVrstaRok values differ.
        addPrimKey("oznVrstaRok");
        
        /*** FOREGN KEYS ***/
        
        ForeignKey fKey;
        /* Link ka vrstaRok. */
        fKey = new ForeignKey("fkRokVrstaRok", "rok2", "vrstaRok", "vrstaRok");
        fKey.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
        addForKey(fKey);
        
        /* Link ka pred. */
        fKey = new ForeignKey("fkRokPred", "rok2", "pred", "pred");
        // fkRokPred and fkRokRokGlava both use sifPred alone, so the subject must exist in pred
        // and must also have a rokGlava row.
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
        
        /* Link ka rokGlava. */
        fKey = new ForeignKey("fkRokRokGlava", "rok2", "rokGlava", "rokGlava");
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
    }
}
