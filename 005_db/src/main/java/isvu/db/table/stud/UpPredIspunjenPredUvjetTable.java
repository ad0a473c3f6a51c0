/*
 * Describes upPredIspunjenPredUvjet, building its description once in the constructor on the
 * inherited DbTable state. The table has fourteen columns, a five-column primary key and three
 * foreign keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upPredIspunjenPredUvjet</b>.
 */
public class UpPredIspunjenPredUvjetTable extends DbTable {

  /**
   * Columns are not declared in key order: rbrElUstNastSlusa and nacUpPred come first, and the key
   * columns are spread through the list. The third DbField argument is false for exactly
   * rbrKompIzvPred, sifPred, sifUpGod, sifVU and rbrIzvedba.
   */
  public UpPredIspunjenPredUvjetTable() {
    setName("upPredIspunjenPredUvjet");
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastSlusa", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nacUpPred", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oslPolaganja", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nacinUnosa", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "upGodSmjer", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "zaPraviloPrijenos", true, 1, 0, true));
    // The key combines the three columns that also form the kompIzvPred link with sifUpGod and
    // sifVU.
    addPrimKey("rbrKompIzvPred");
    addPrimKey("sifPred");
    addPrimKey("sifUpGod");
    addPrimKey("sifVU");
    addPrimKey("rbrIzvedba");
    ForeignKey fk;
    // This three-column link to kompIzvPred is built entirely from key columns. So every row key
    // already carries a full kompIzvPred reference.
    fk = new ForeignKey("fkUpPredIspunjenPredUvjetKompIzvPred", "upPredIspunjenPredUvjet", "kompIzvPred", "kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);
    // sifIzbGrupa and sifStatUpPred, used by the two remaining links, are passed true in the third
    // position, unlike the key columns behind the first link.
    fk = new ForeignKey("fkUpPredIspunjenPredUvjetIzbGrupa", "upPredIspunjenPredUvjet", "izbGrupa", "izbGrupa");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    addForKey(fk);
    fk = new ForeignKey("fkUpPredIspunjenPredUvjetStatUpPred", "upPredIspunjenPredUvjet", "statUpPred", "statUpPred");
    fk.addKeyPair(new KeyPair("sifStatUpPred", "sifStatUpPred"));
    addForKey(fk);
  }
}
