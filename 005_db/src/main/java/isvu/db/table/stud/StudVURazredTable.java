/*
 * Describes table studVURazred for the DbTable framework: the constructor sets the name, adds
 * thirty-five columns, keys the table on sifVU and JMBAG and then registers ten foreign keys, each
 * built from KeyPairs whose first element is a column of this table. Many column names and sizes
 * also appear in RezultatDMTable, and the rezultatRazred link ties a row to another table through
 * the columns carrying the Razred suffix.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studVURazred</b>.
 */
public class StudVURazredTable extends DbTable {

  public StudVURazredTable() {
    setName("studVURazred");
    // sifVU is in the key and in four foreign keys: rezultatRazred, smjer, centarVU and orgJed,
    // where it meets sifOrgJed.
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaRazred", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerRazred", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrRokRazred", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "OIB", true, 11, 0, true));
    addDbField(new DbField(Types.INTEGER, "rbrPrijavaRazred", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavlj", true, 3, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifPosStat", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFinUpis", true, 4, "###0", false));
    // sifVUSmjerUpis and sifVUSmjerUpis2 are in no foreign key; the smjerUpis links use sifVUUpis
    // and sifVUUpis2, declared at the end of the column list.
    addDbField(new DbField(Types.INTEGER, "sifVUSmjerUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUSmjerUpis2", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "koristiPosStat", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerUpis2", true, 4, "###0", false));
    // Precision 10 and scale 2 match '#######0.00': eight integer places plus two decimals.
    addDbField(new DbField(Types.DECIMAL, "iznSkolarina", true, 10, 2, "#######0.00", false));
    addDbField(new DbField(Types.CHAR, "oznCentarVU", true, 2, 0, true));
    addDbField(new DbField(Types.DATE, "datUpis", true));
    addDbField(new DbField(Types.CHAR, "AAIuid", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "virtualIDstatus", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "AAIkorisnickaOznaka", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "emailNaVU", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "izvorPodataka", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, true));
    // akGodinaRazred2 stands beside akGodinaRazred but takes part in no foreign key.
    addDbField(new DbField(Types.SMALLINT, "akGodinaRazred2", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "emailAktivan", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "potpunoUISVU", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "telStud", true, 40, 0, true));
    addDbField(new DbField(Types.DATE, "datUpisGodina", true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUUpis2", true, 6, "#####0", false));
    // With JMBAG and sifVU as the key, each JMBAG has at most one row per sifVU; the stud link
    // below uses JMBAG alone.
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    ForeignKey fk;
    fk = new ForeignKey("fkStudVURazredStud", "studVURazred", "stud", "stud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
    // The five columns sifVU, rbrPrijavaRazred, akGodinaRazred, sifSmjerRazred and rbrRokRazred
    // together point at one rezultatRazred row; the Razred suffix is dropped on the referenced
    // side, for example akGodinaRazred meets akGodina.
    fk = new ForeignKey("fkStudVURazredRezultatRazred", "studVURazred", "rezultatRazred", "rezultatRazred");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("rbrPrijavaRazred", "rbrPrijava"));
    fk.addKeyPair(new KeyPair("akGodinaRazred", "akGodina"));
    fk.addKeyPair(new KeyPair("sifSmjerRazred", "sifSmjer"));
    fk.addKeyPair(new KeyPair("rbrRokRazred", "rbrRok"));
    addForKey(fk);
    // smjer is referenced three times, through sifVUUpis with sifSmjerUpis, sifVUUpis2 with
    // sifSmjerUpis2, and sifVU with sifSmjer, and the links differ in the fourth constructor
    // argument as well as in name.
    fk = new ForeignKey("fkStudVURazredSmjerUpis", "studVURazred", "smjer", "smjerUpis");
    fk.addKeyPair(new KeyPair("sifVUUpis", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjerUpis", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkStudVURazredSmjerUpis2", "studVURazred", "smjer", "smjerUpis2");
    fk.addKeyPair(new KeyPair("sifVUUpis2", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjerUpis2", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkStudVURazredSmjer", "studVURazred", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkStudVURazredCentarVU", "studVURazred", "centarVU", "centarVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznCentarVU", "oznCentarVU"));
    addForKey(fk);
    // oznDrzava links only to drzava; postOzn, unlike in RezultatDMTable, is in no foreign key,
    // and neither is oznDrzavlj.
    fk = new ForeignKey("fkStudVURazredDrzava", "studVURazred", "drzava", "drzava");
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkStudVURazredOrgJed", "studVURazred", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkStudVURazredPosStat", "studVURazred", "posStat", "posStat");
    fk.addKeyPair(new KeyPair("sifPosStat", "sifPosStat"));
    addForKey(fk);
    // This link uses sifTemeljFinUpis, matched against sifTemeljFin of temeljFinStudij.
    fk = new ForeignKey("fkStudVURazredTemeljFinUpis", "studVURazred", "temeljFinStudij", "temeljFinUpis");
    fk.addKeyPair(new KeyPair("sifTemeljFinUpis", "sifTemeljFin"));
    addForKey(fk);
  }
}
