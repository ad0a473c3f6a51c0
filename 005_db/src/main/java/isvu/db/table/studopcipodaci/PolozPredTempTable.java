package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>_polozPredTemp</b>.
 */
public class PolozPredTempTable extends DbTable {

  /**
   * Describes _polozPredTemp, registering sixteen columns, an eight-column primary key and five
   * foreign keys in the constructor on the inherited DbTable state. Its key and its links to pred,
   * smjer, ispit, izbGrupa and upPred match those of _nepolozPredTemp. This table has no link to
   * statUpPred.
   */
  public PolozPredTempTable() {
    setName("_polozPredTemp");
    // Every column passed false in the third position is one of the eight addPrimKey columns
    // below, and every key column is passed false.
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "satiUkupno", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "kratOcjena", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "opisOcjena", true, 50, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "zaPraviloPrijenos", true, 1, 0, true));
    // ulaziProsjek and zaPraviloPrijenos are single-character CHAR columns passed true in the
    // third position.
    addDbField(new DbField(Types.CHAR, "ulaziProsjek", true, 1, 0, true));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastSlusa", true, 4, "###0", false));
    // The eight-column key is sifVU, JMBAG and paralelniStudij, followed by sifPred, datumRok,
    // oznVrstaRok, sifUpGod and rbrKompIzvPred.
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok");
    addPrimKey("sifUpGod");
    addPrimKey("rbrKompIzvPred");
    ForeignKey fk;
    fk = new ForeignKey("fk_polozPredTempPred", "_polozPredTemp", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fk_polozPredTempSmjer", "_polozPredTemp", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    // ispit is matched on JMBAG, sifPred, datumRok and oznVrstaRok, all four taken from the key.
    fk = new ForeignKey("fk_polozPredTempIspit", "_polozPredTemp", "ispit", "ispit");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
    fk = new ForeignKey("fk_polozPredTempIzbGrupa", "_polozPredTemp", "izbGrupa", "izbGrupa");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    addForKey(fk);
    // upPred is matched on six columns. Among them, sifSmjer and rbrElUstNastSlusa are passed true
    // in the third position, unlike the other four.
    fk = new ForeignKey("fk_polozPredTempUpPred", "_polozPredTemp", "upPred", "upPred");
    fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("rbrElUstNastSlusa", "rbrElUstNastSlusa"));
    addForKey(fk);
  }
}
