/*
 * Describes table rezultatDM for the DbTable framework: the constructor sets the name, adds
 * forty-eight columns, declares sifVU as the only primary-key column and then registers thirteen
 * foreign keys in turn. Each foreign key is built the same way: a ForeignKey object is created,
 * its column pairs are added with a column of this table first and the referenced column second,
 * and the object is then handed to addForKey. Since sifVU is the whole key, each sifVU value can
 * occupy at most one row, whatever the other columns hold.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rezultatDM</b>.
 */
public class RezultatDMTable extends DbTable {

  public RezultatDMTable() {
    setName("rezultatDM");
    // Character columns here are built with a length, a zero and a trailing true; numeric ones
    // carry a digit pattern and a trailing false, and DATE columns pass only type, name and one
    // flag.
    addDbField(new DbField(Types.CHAR, "JMBG", true, 13, 0, true));
    addDbField(new DbField(Types.CHAR, "OIB", true, 11, 0, true));
    // The length argument matches the number of digit places in the pattern: 4 for '###0' on
    // SMALLINT columns, 6 for '#####0' on INTEGER ones.
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datRodj", true));
    addDbField(new DbField(Types.CHAR, "spol", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFinUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "koristiPosStat", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznCentarVU", true, 2, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrRok", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datUpisVU", true));
    addDbField(new DbField(Types.CHAR, "emailKandidat", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "godZavSkola", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "imeKandidat", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "imeMajka", true, 25, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOtac", true, 25, 0, true));
    // Precision 10 and scale 2 match the pattern: '#######0.00' has eight integer places and two
    // decimal places, 8 + 2 = 10; the 8,2 columns use six integer places, as in '#####0.00'.
    addDbField(new DbField(Types.DECIMAL, "iznSkolarina", true, 10, 2, "#######0.00", false));
    addDbField(new DbField(Types.CHAR, "izvorPodataka", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazIzvodjac", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavaPreb", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavaRodj", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavlj", true, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "postOznPreb", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "postOznRodj", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "prezKandidat", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezMajka", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezOtac", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "prosjekZavSkola", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.INTEGER, "rbrPrijava", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifNarod", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifPosStat", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifProgIzobrazbe", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifRazDirUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifSkola", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerUpis2", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrukaZavSkola", true, 4, "###0", false));
    // sifVUSmjerUpis and sifVUSmjerUpis2 are in no foreign key; the smjerUpis links below use
    // sifVUUpis and sifVUUpis2 instead.
    addDbField(new DbField(Types.INTEGER, "sifVUSmjerUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUSmjerUpis2", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "telKandidat", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBrPreb", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVUUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUUpis2", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    // This column, not sifTemeljFinUpis, is the one the temeljFinUpis foreign key uses;
    // sifTemeljFinUpis and sifTemeljFin belong to no foreign key.
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFinTemeljFinUpis", true, 4, "###0", false));
    // sifVU is also the local side of the smjer and centarVU links below, so one column serves
    // both as the key and in two foreign keys.
    addPrimKey("sifVU");
    ForeignKey fk;
    // The smjer table is referenced three times, as smjerUpis, smjerUpis2 and smjer; these links
    // differ in the fourth constructor argument and in their names, and each pairs a different
    // couple of local columns with sifVU and sifSmjer.
    fk = new ForeignKey("fkRezultatDMSmjerUpis", "rezultatDM", "smjer", "smjerUpis");
    fk.addKeyPair(new KeyPair("sifVUUpis", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjerUpis", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMSmjerUpis2", "rezultatDM", "smjer", "smjerUpis2");
    fk.addKeyPair(new KeyPair("sifVUUpis2", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjerUpis2", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMSkola", "rezultatDM", "skola", "skola");
    fk.addKeyPair(new KeyPair("sifSkola", "sifSkola"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMSmjer", "rezultatDM", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMCentarVU", "rezultatDM", "centarVU", "centarVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznCentarVU", "oznCentarVU"));
    addForKey(fk);
    // oznDrzava is used twice: alone against drzava and, together with postOzn, against mjesto.
    // oznDrzavaPreb, postOznPreb, oznDrzavaRodj and postOznRodj take part in no foreign key.
    fk = new ForeignKey("fkRezultatDMDrzava", "rezultatDM", "drzava", "drzava");
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMMjesto", "rezultatDM", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMNarod", "rezultatDM", "narod", "narod");
    fk.addKeyPair(new KeyPair("sifNarod", "sifNarod"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMPosStat", "rezultatDM", "posStat", "posStat");
    fk.addKeyPair(new KeyPair("sifPosStat", "sifPosStat"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMProgIzobrazbe", "rezultatDM", "progIzobrazbe", "progIzobrazbe");
    fk.addKeyPair(new KeyPair("sifProgIzobrazbe", "sifProgIzobrazbe"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMRazDirUpis", "rezultatDM", "razDirUpis", "razDirUpis");
    fk.addKeyPair(new KeyPair("sifRazDirUpis", "sifRazDirUpis"));
    addForKey(fk);
    // The local column sifStrukaZavSkola maps to a differently named referenced column, sifStruka.
    fk = new ForeignKey("fkRezultatDMStruka", "rezultatDM", "struka", "struka");
    fk.addKeyPair(new KeyPair("sifStrukaZavSkola", "sifStruka"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatDMTemeljFinUpis", "rezultatDM", "temeljFinStudij", "temeljFinUpis");
    fk.addKeyPair(new KeyPair("sifTemeljFinTemeljFinUpis", "sifTemeljFin"));
    addForKey(fk);
  }
}
