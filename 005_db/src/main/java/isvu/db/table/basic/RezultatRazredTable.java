/*
 * Declares rezultatRazred, the widest table here, with one row per combination of sifVU,
 * rbrPrijava, akGodina, sifSmjer and rbrRok. Each row holds candidate identity columns, scores,
 * school data and enrolment choices. Fourteen foreign keys tie it to reference tables, and where
 * one table is referenced more than once, the fourth ForeignKey argument tells the references
 * apart. Some code columns, such as sifProgIzobrazbe, sifVUSmjerUpis and sifVUSmjerUpis2, take
 * part in no foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rezultatRazred</b>.
 */
public class RezultatRazredTable extends DbTable {

  public RezultatRazredTable() {
    setName("rezultatRazred");
    // Of the five key columns, sifVU and sifSmjer also form the foreign key to smjer, and sifVU
    // with oznCentarVU forms the one to centarVU.
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznCentarVU", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavaRodj", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavlj", true, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "postOznRodj", true, 12, 0, true));
    addDbField(new DbField(Types.INTEGER, "rbrPrijava", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrRok", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifNarod", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifPosStat", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifRazDirUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifSkola", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjerUpis2", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrukaZavSkola", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFinUpis", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrLista", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBG", true, 13, 0, true));
    // The bod columns are DECIMAL(7,2) with pattern "####0.00", which has five integer and two
    // fractional placeholders (5 + 2 = 7), so the largest value is 99999.99.
    addDbField(new DbField(Types.DECIMAL, "bodDod", true, 7, 2, "####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "bodSreSk", true, 7, 2, "####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "bodTestUk", true, 7, 2, "####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "bodUkup", true, 7, 2, "####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "bodUlUkup", true, 7, 2, "####0.00", false));
    addDbField(new DbField(Types.DATE, "datRodj", true));
    addDbField(new DbField(Types.SMALLINT, "godZavSkola", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "imeKandidat", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "imeMajka", true, 25, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOtac", true, 25, 0, true));
    addDbField(new DbField(Types.CHAR, "koristiPosStat", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "plasRazred", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "prezKandidat", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrUlisti", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "spol", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "telKandidat", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "OIB", true, 11, 0, true));
    addDbField(new DbField(Types.CHAR, "izvorPodataka", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "eMailKandidat", true, 100, 0, true));
    // iznSkolarina is wider, DECIMAL(10,2), and its pattern "#######0.00" has eight integer plus
    // two fractional placeholders, 10 in all.
    addDbField(new DbField(Types.DECIMAL, "iznSkolarina", true, 10, 2, "#######0.00", false));
    addDbField(new DbField(Types.INTEGER, "sifProgIzobrazbe", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUSmjerUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUSmjerUpis2", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUUpis2", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFinTemeljFin", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFinTemeljFinUpis", true, 4, "###0", false));
    addPrimKey("sifVU");
    addPrimKey("rbrPrijava");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    addPrimKey("rbrRok");
    ForeignKey fk;
    // The key's sifVU is reused with oznCentarVU here, so a row can only point at a centarVU row
    // with that same sifVU.
    fk = new ForeignKey("fkRezultatRazredCentarVU", "rezultatRazred", "centarVU", "centarVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznCentarVU", "oznCentarVU"));
    addForKey(fk);
    // Place of birth is a two-column reference: postOznRodj maps to mjesto's postOzn and
    // oznDrzavaRodj to oznDrzava. The same oznDrzavaRodj also feeds the separate drzava foreign
    // key below, so one value must satisfy both.
    fk = new ForeignKey("fkRezultatRazredMjesto", "rezultatRazred", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOznRodj", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzavaRodj", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredSmjer", "rezultatRazred", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    // smjer is referenced three times: by the key's own sifVU/sifSmjer pair, by
    // sifVUUpis/sifSmjerUpis, and by sifVUUpis2/sifSmjerUpis2. The fourth arguments smjer,
    // smjerUpis and smjerUpis2 keep the three apart.
    fk = new ForeignKey("fkRezultatRazredSmjerUpis", "rezultatRazred", "smjer", "smjerUpis");
    fk.addKeyPair(new KeyPair("sifVUUpis", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjerUpis", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredSmjerUpis2", "rezultatRazred", "smjer", "smjerUpis2");
    fk.addKeyPair(new KeyPair("sifVUUpis2", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjerUpis2", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredVrLista", "rezultatRazred", "vrLista", "vrLista");
    fk.addKeyPair(new KeyPair("sifVrLista", "sifVrLista"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredDrzava", "rezultatRazred", "drzava", "drzava");
    fk.addKeyPair(new KeyPair("oznDrzavaRodj", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredNarod", "rezultatRazred", "narod", "narod");
    fk.addKeyPair(new KeyPair("sifNarod", "sifNarod"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredPosStat", "rezultatRazred", "posStat", "posStat");
    fk.addKeyPair(new KeyPair("sifPosStat", "sifPosStat"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredRazDirUpis", "rezultatRazred", "razDirUpis", "razDirUpis");
    fk.addKeyPair(new KeyPair("sifRazDirUpis", "sifRazDirUpis"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredSkola", "rezultatRazred", "skola", "skola");
    fk.addKeyPair(new KeyPair("sifSkola", "sifSkola"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredStruka", "rezultatRazred", "struka", "struka");
    // The local and referenced names differ here: sifStrukaZavSkola maps to struka's sifStruka.
    fk.addKeyPair(new KeyPair("sifStrukaZavSkola", "sifStruka"));
    addForKey(fk);
    // Both temeljFinStudij references map to sifTemeljFin, one from sifTemeljFinTemeljFin and one
    // from sifTemeljFinTemeljFinUpis, and the fourth arguments temeljFin and temeljFinUpis
    // separate them. The sifTemeljFin and sifTemeljFinUpis columns declared above are in neither
    // of them.
    fk = new ForeignKey("fkRezultatRazredTemeljFin", "rezultatRazred", "temeljFinStudij", "temeljFin");
    fk.addKeyPair(new KeyPair("sifTemeljFinTemeljFin", "sifTemeljFin"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatRazredTemeljFinUpis", "rezultatRazred", "temeljFinStudij", "temeljFinUpis");
    fk.addKeyPair(new KeyPair("sifTemeljFinTemeljFinUpis", "sifTemeljFin"));
    addForKey(fk);
  }
}
