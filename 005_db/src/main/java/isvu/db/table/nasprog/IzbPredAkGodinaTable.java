package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * 
 * TABLE NAME
 * izbPredAkGodina
 * 
 */
public class IzbPredAkGodinaTable extends DbTable {

    /**
     * Elective subjects offered per elective group and study direction.
     */
    public IzbPredAkGodinaTable() {

        /*** TABLE PROPERTIES ***/

        setName("izbPredAkGodina");

        /*** TABLE FIELDS ***/

        /* PK/FK */
        addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));

        /* PK/FK */
        addDbField(new DbField(Types.INTEGER, "sifNasProgSmjer", false, 6, "#####0", false));

        // akGodina is part of the key; rbrIzvedba is required but not part of the key. A subject
        // therefore appears once per group, direction and year.
        addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));

        /* PK */
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));

        addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));

        // maxBrojStud is nullable, so a row may carry no student limit.
        addDbField(new DbField(Types.SMALLINT, "maxBrojStud", true, 4, "###0", false));

        // nullable.
        addDbField(new DbField(Types.DECIMAL, "trajeElUstNast", true, 15, 0, "#0", false));
        
        // nullable.
        addDbField(new DbField(Types.CHAR, "opterecenje", true, 40, 0, false));
        
        // nullable.
        addDbField(new DbField(Types.DECIMAL, "ECTSBod", true, 4, 1, "##0.0", false));
        
        /*** PRIMARY KEYS ***/

        addPrimKey("sifIzbGrupa");
        addPrimKey("sifNasProgSmjer");
        // Key order is sifIzbGrupa, sifNasProgSmjer, akGodina, sifPred.
        addPrimKey("akGodina");
        addPrimKey("sifPred");

        /*** FOREGN KEYS ***/

        ForeignKey fKey;

        /* Link ka predmetima. */
        fKey = new ForeignKey("fkIzbPredAkGodPred", "izbPredAkGodina", "pred", "pred");
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);

        // Both columns must match one ponudaIzbGrupa row together, so the group must be offered on
        // that direction.
        fKey = new ForeignKey("fkIzbPredAkGodPIG", "izbPredAkGodina", "ponudaIzbGrupa", "ponudaIzbGrupa");
        fKey.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
        fKey.addKeyPair(new KeyPair("sifNasProgSmjer", "sifNasProgSmjer"));
        addForKey(fKey);

    }
}
