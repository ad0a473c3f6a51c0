/*
 * Describes rokGlava, keyed by sifPred alone, so it holds at most one row per predmet, with that
 * same column also referencing pred.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rokGlava</b>.
 */
public class RokGlavaTable extends DbTable {

  public RokGlavaTable() {
    setName("rokGlava");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // Only the key column passes false as its third argument; datumRok and oznZakljuc pass true.
    addDbField(new DbField(Types.DATE, "datumRok", true));
    addDbField(new DbField(Types.CHAR, "oznZakljuc", true, 1, 0, true));
    addPrimKey("sifPred");
    ForeignKey fk;
    fk = new ForeignKey("fkRokGlavaPred", "rokGlava", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
