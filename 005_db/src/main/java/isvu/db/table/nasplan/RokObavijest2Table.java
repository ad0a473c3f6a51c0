/*
 * Describes rokObavijest2, which holds notices tied to a term row in rok2. Select goes to
 * rokObavijest, insert, update and delete go to uRokObavijest, and a table property names a lock
 * procedure. The key extends the three key columns of rok2 with rbrObavijest, and one foreign key
 * links back to rok2.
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
 * RokObavijest2
 * 
 */
public class RokObavijest2Table extends DbTable {

    public RokObavijest2Table() {

        /*** TABLE PROPERTIES ***/

        setName("rokObavijest2");
        setSelectName("rokObavijest");

        setUpdateName("uRokObavijest");
        setDeleteName("uRokObavijest");
        setInsertName("uRokObavijest");
        // The lock procedure name is set through the generic setTableProperty under the key "lock
        // procedure name", not through a dedicated setter like the operation names.
        setTableProperty("lock procedure name", "_3rokObavijest");
        
        /*** TABLE FIELDS ***/

        /* PK/FK */
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));

        /* PK/FK */
        addDbField(new DbField(Types.DATE, "datumRok", false));

        /* PK/FK */
        addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 1, true));

        // rbrObavijest numbers the notices within one term; its pattern ##0 allows up to three
        // digits, e.g. 1 to 999.
        addDbField(new DbField(Types.SMALLINT, "rbrObavijest", false, 3, "##0", false));

        // vrijemeObjava is the only nullable column in this table.
        addDbField(new DbField(Types.TIMESTAMP, "vrijemeObjava", true, "dd.MM.yyyy HH:mm", 0, 4));

        addDbField(new DbField(Types.CHAR, "aktivnaObavijest", false, 1, 1, true));

        // tekstObavijest is LONGVARCHAR and uses a shorter constructor with no format pattern.
        addDbField(new DbField(Types.LONGVARCHAR, "tekstObavijest", false, 0));

        /*** PRIMARY KEYS ***/

        addPrimKey("sifPred");
        addPrimKey("datumRok");
        addPrimKey("oznVrstaRok");
        addPrimKey("rbrObavijest");
        
        /*** FOREGN KEYS ***/
        
        ForeignKey fKey;
        /* Link ka rok2. */
        fKey = new ForeignKey("fkRokObavijest2Rok", "rokObavijest2", "rok2", "rok2");
        // The foreign key matches all three rok2 key columns by the same names, so a notice cannot
        // exist without its term row.
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fKey.addKeyPair(new KeyPair("datumRok", "datumRok"));
        fKey.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
        addForKey(fKey);
    }
}
