/*
 * Describes the rjesUpisPredBezPreduvjet table. The constructor names it and registers eleven
 * columns keyed by sifRjesUpisPredBezPreduvjet. It then adds one foreign key to uvjetPred on
 * oznUvjet and one to studVU on JMBAG and sifVU.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesUpisPredBezPreduvjet</b>.
 */
public class RjesUpisPredBezPreduvjetTable extends DbTable {

  public RjesUpisPredBezPreduvjetTable() {
    setName("rjesUpisPredBezPreduvjet");
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "rjesenjeIzdanoTemeljem", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPredUvjet", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifRjesUpisPredBezPreduvjet", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznAkcija", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznUvjet", true, 10, 0, true));
    // Only the key column is registered with false as its third argument; the other ten get true.
    // Key columns get false throughout these table descriptions.
    addPrimKey("sifRjesUpisPredBezPreduvjet");
    ForeignKey fk;
    fk = new ForeignKey("fkRjesUpisPredBezPreduvjetUvjetPred", "rjesUpisPredBezPreduvjet", "uvjetPred", "uvjetPred");
    fk.addKeyPair(new KeyPair("oznUvjet", "oznUvjet"));
    addForKey(fk);
    // JMBAG and sifVU sit in one ForeignKey, so together they must identify one studVU row.
    // Neither column is part of this table's own key, and addPrimKey and KeyPair refer to columns
    // only by name, so renaming a field means renaming it in these strings too.
    fk = new ForeignKey("fkRjesUpisPredBezPreduvjetStudVU", "rjesUpisPredBezPreduvjet", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
