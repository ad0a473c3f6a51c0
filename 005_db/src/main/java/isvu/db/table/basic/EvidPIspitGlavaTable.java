/*
 * Describes the evidPIspitGlava table as a header row keyed by institution and period date. Its
 * sifVU must exist as sifOrgJed in orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>evidPIspitGlava</b>.
 */
public class EvidPIspitGlavaTable extends DbTable {

  public EvidPIspitGlavaTable() {
    setName("evidPIspitGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    // The two addPrimKey calls form one composite key (sifVU, datumRok), and the
    // fkIspitEvidPIspitGlava key in IspitTable points at exactly this pair.
    addPrimKey("sifVU");
    addPrimKey("datumRok");
    ForeignKey fk;
    fk = new ForeignKey("fkEvidPIspitGlavaOrgJed", "evidPIspitGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
