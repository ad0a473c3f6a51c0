/*
 * Describes the ispit table, one row per student, subject and period date. Each row stores written
 * and oral grades, an oznDjel column for each part, the rbrIzlaz attempt number, and the ispitVazi
 * and oznReklam flags. The primary key is (JMBAG, sifPred, datumRok), without oznVrstaRok or
 * sifVU. Eleven foreign keys link the row to rok, studVU, both schedules, ocjena twice,
 * vOsobaUstPub twice, pred, naknEvidGlava and evidPIspitGlava.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ispit</b>.
 */
public class IspitTable extends DbTable {

  public IspitTable() {
    setName("ispit");
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaUsmeni", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "oznDjelUsmeni", true, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaPismeni", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzlaz", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznDjelPismeni", true, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "ispitVazi", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznReklam", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    ForeignKey fk;
    // The written and oral oznDjel columns both reference vOsobaUstPub by (oznOsoba, sifUstanova),
    // with sifVU supplying sifUstanova. The different last arguments, osobaUstP and osobaUstU,
    // keep the two references to the same source distinct.
    fk = new ForeignKey("fkIspitOsobaUstP", "ispit", "vOsobaUstPub", "osobaUstP");
    fk.addKeyPair(new KeyPair("oznDjelPismeni", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitOsobaUstU", "ispit", "vOsobaUstPub", "osobaUstU");
    fk.addKeyPair(new KeyPair("oznDjelUsmeni", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);
    // oznVrstaRok is outside the primary key but is still required here, because rok is matched on
    // sifPred, datumRok and oznVrstaRok together.
    fk = new ForeignKey("fkIspitRok", "ispit", "rok", "rok");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitStudVU", "ispit", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    // The written and oral schedule links are matched on the same three columns as this table's
    // primary key: JMBAG, sifPred and datumRok.
    fk = new ForeignKey("fkIspitStudRaspPismeni", "ispit", "studRaspPismeni", "studRaspPismeni");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);
    // Both grades reference ocjena by sifOcjena, and the last arguments ocjenaP and ocjenaU tell
    // the two references apart, as with the examiner pair.
    fk = new ForeignKey("fkIspitOcjenaP", "ispit", "ocjena", "ocjenaP");
    fk.addKeyPair(new KeyPair("sifOcjenaPismeni", "sifOcjena"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitPred", "ispit", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitNaknEvidGlava", "ispit", "naknEvidGlava", "naknEvidGlava");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitOcjenaU", "ispit", "ocjena", "ocjenaU");
    fk.addKeyPair(new KeyPair("sifOcjenaUsmeni", "sifOcjena"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitStudRaspUsmeni", "ispit", "studRaspUsmeni", "studRaspUsmeni");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);
    // This link uses only sifVU and datumRok, which is the composite primary key declared in
    // EvidPIspitGlavaTable.
    fk = new ForeignKey("fkIspitEvidPIspitGlava", "ispit", "evidPIspitGlava", "evidPIspitGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);
  }
}
