/*
 * Describes the rjesPonUpPred table. The constructor names it and registers eight columns keyed by
 * the single code sifRjesPonUpPred. It then adds one foreign key to studVU and one to pred.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesPonUpPred</b>.
 */
public class RjesPonUpPredTable extends DbTable {

  public RjesPonUpPredTable() {
    setName("rjesPonUpPred");
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "jmbag", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "komentar", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifRjesPonUpPred", false, 6, "#####0", false));
    addPrimKey("sifRjesPonUpPred");
    ForeignKey fk;
    // Each KeyPair names the column of this table first and the column of the referenced table
    // second. Both pairs sit in one ForeignKey, so the student code and sifVU together must match
    // one studVU row.
    fk = new ForeignKey("fkRjesPonUpPredStudVU", "rjesPonUpPred", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    // Key pairs are added to a ForeignKey one by one, and addForKey registers it only after its
    // pairs are complete.
    fk = new ForeignKey("fkRjesPonUpPredPred", "rjesPonUpPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
