/*
 * Describes azvoPred, keyed by sifPred alone. Its foreign keys go from sifUstanova to sifOrgJed in
 * orgJed and from sifPredISVU to sifPred in pred.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>azvoPred</b>: predmet ustanove iz Mozvaga (sifPred je šifra u Mozvagu) i
 * predmet ISVU kojemu odgovara (sifPredISVU).
 */
public class AzvoPredTable extends DbTable {

  public AzvoPredTable() {
    setName("azvoPred");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazPred", false, 200, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", false, 6, "#####0", false));
    // ECTSBod is DECIMAL with length 4 and 1 decimal place, and its "##0.0" pattern has one
    // position after the point to match.
    addDbField(new DbField(Types.DECIMAL, "ECTSBod", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.INTEGER, "sifPredISVU", true, 6, "#####0", false));
    addPrimKey("sifPred");
    ForeignKey fk;
    // The referenced table is orgJed, but the fourth argument is ustanova, so this link is set
    // apart from the plain orgJed links in other tables.
    fk = new ForeignKey("fkAzvoPredUstanova", "azvoPred", "orgJed", "ustanova");
    fk.addKeyPair(new KeyPair("sifUstanova", "sifOrgJed"));
    addForKey(fk);
    // sifPredISVU pairs with the column sifPred in pred, not with this table's own sifPred key,
    // and predISVU is passed as the fourth argument.
    fk = new ForeignKey("fkAzvoPredPredISVU", "azvoPred", "pred", "predISVU");
    fk.addKeyPair(new KeyPair("sifPredISVU", "sifPred"));
    addForKey(fk);
  }
}
