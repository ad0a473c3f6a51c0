/*
 * Describes izvodjacTemp, keyed only by the SERIAL column pkey, with four foreign keys to
 * kompIzvPredAkGod, predAkGod, vrNastVU and allOsobaUstPub. Every other column is an ordinary
 * field, so the key does not stop two rows from repeating the same values in those columns.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * 
 * TABLE NAME
 * izvodjacTemp
 * 
 */
public class IzvodjacTempTable extends DbTable {

    public IzvodjacTempTable() {

        /*** TABLE PROPERTIES ***/

        setName("izvodjacTemp");

        /*** TABLE FIELDS ***/

        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));

        // sifVU has no key of its own but appears in two foreign keys: as sifVU in vrNastVU and as
        // sifUstanova in allOsobaUstPub.
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));

        // akGodina and akGodinaIzvKom are separate years: akGodina links to predAkGod, while
        // akGodinaIzvKom is mapped to akGodina in kompIzvPredAkGod.
        addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));

        addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));

        addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 2, "#0", false));

        // rbrElUstNast holds one digit, with width 1 and pattern 0.
        addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 1, "0", false));

        addDbField(new DbField(Types.SMALLINT, "akGodinaIzvKom", false, 4, "###0", false));

        // FK
        addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 1, true));

        // nullable. FK
        addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 1, true));

        // nullable.
        addDbField(new DbField(Types.SMALLINT, "rbrNositelj", true, 2, "#0", false));

        // PK
        addDbField(new DbField(DbField.SERIAL, "pkey", false, 3, "##0", false));

        /*** PRIMARY KEYS ***/

        addPrimKey("pkey");

        /* Link ka kompIzvPredAkGod */
        ForeignKey fKey = new ForeignKey("fkIzvodjacKIPAkGod", "izvodjacTemp", "kompIzvPredAkGod", "kompIzvPredAkGod");
        // On the target side, the five pairs cover sifPred, rbrIzvedba, rbrKompIzvPred, akGodina
        // and rbrElUstNast of kompIzvPredAkGod.
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fKey.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
        fKey.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
        // This is the only pair in the key whose names differ: akGodinaIzvKom here is matched to
        // akGodina in kompIzvPredAkGod.
        fKey.addKeyPair(new KeyPair("akGodinaIzvKom", "akGodina"));
        fKey.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
        addForKey(fKey);

        /* Link ka predAkGod. */
        fKey = new ForeignKey("fkIzvodjacPredAkGod", "izvodjacTemp", "predAkGod", "predAkGod");
        // fkIzvodjacPredAkGod uses akGodina, not akGodinaIzvKom, so the two years may point to
        // different years of the same subject.
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        fKey.addKeyPair(new KeyPair("akGodina", "akGodina"));
        addForKey(fKey);

        /* Link ka vrNastVU. */
        fKey = new ForeignKey("fkIzvodjacVrNastVU", "izvodjacTemp", "vrNastVU", "vrNastVU");
        fKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fKey.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
        addForKey(fKey);

        /* Link ka allOsobaUstPub. */
        fKey = new ForeignKey("fkIzvodjacAllOsobaUstPub", "izvodjacTemp", "allOsobaUstPub", "allOsobaUstPub");
        fKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
        fKey.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
        addForKey(fKey);
    }
}
