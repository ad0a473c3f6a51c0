package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>uvjetPred</b>.
 */
public class UvjetPredTable extends DbTable {

  public UvjetPredTable() {
    setName("uvjetPred");
    addDbField(new DbField(Types.CHAR, "oznUvjet", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPredAkc", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPredUvj", true, 6, "#####0", false));
    addPrimKey("oznUvjet");
    ForeignKey fk;
    fk = new ForeignKey("fkUvjetPredPredAkc", "uvjetPred", "pred", "predAkc");
    fk.addKeyPair(new KeyPair("sifPredAkc", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkUvjetPredPredUvj", "uvjetPred", "pred", "predUvj");
    fk.addKeyPair(new KeyPair("sifPredUvj", "sifPred"));
    addForKey(fk);
  }
}
