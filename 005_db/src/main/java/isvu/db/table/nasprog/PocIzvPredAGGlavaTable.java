package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>pocIzvPredAGGlava</b>.
 */
public class PocIzvPredAGGlavaTable extends DbTable {

  public PocIzvPredAGGlavaTable() {
    setName("pocIzvPredAGGlava");
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
  }
}
