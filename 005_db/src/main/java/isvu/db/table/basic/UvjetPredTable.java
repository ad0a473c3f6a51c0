package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>uvjetPred</b>: preduvjet za upis (oznAkcija U) ili polaganje (P) predmeta
 * sifPredAkc - predmet sifPredUvj mora biti upisan (oznUvjet U), odslušan (O) ili položen (P).
 */
public class UvjetPredTable extends DbTable {

  public UvjetPredTable() {
    setName("uvjetPred");
    addDbField(new DbField(Types.CHAR, "oznUvjet", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPredAkc", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPredUvj", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznAkcija", false, 1, 0, true));
    addPrimKey("sifPredAkc");
    addPrimKey("sifPredUvj");
    addPrimKey("oznAkcija");
    ForeignKey fk;
    fk = new ForeignKey("fkUvjetPredPredAkc", "uvjetPred", "pred", "predAkc");
    fk.addKeyPair(new KeyPair("sifPredAkc", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkUvjetPredPredUvj", "uvjetPred", "pred", "predUvj");
    fk.addKeyPair(new KeyPair("sifPredUvj", "sifPred"));
    addForKey(fk);
  }
}
