/*
 * Describes the ispitGlava table, one header row per period date, subject, period type and
 * institution. Its four-column primary key combines the three columns that match rok with sifVU.
 * As a result, the same rok row can have a separate header for each institution.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ispitGlava</b>.
 */
public class IspitGlavaTable extends DbTable {

  public IspitGlavaTable() {
    setName("ispitGlava");
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("datumRok");
    addPrimKey("sifPred");
    addPrimKey("oznVrstaRok");
    addPrimKey("sifVU");
    ForeignKey fk;
    // The rok link matches sifPred, datumRok and oznVrstaRok together. sifPred is also checked on
    // its own against pred by the third foreign key.
    fk = new ForeignKey("fkIspitGlavaRok", "ispitGlava", "rok", "rok");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitGlavaOrgJed", "ispitGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitGlavaPred", "ispitGlava", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
