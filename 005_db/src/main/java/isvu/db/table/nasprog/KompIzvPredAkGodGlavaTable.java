package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>kompIzvPredAkGodGlava</b>.
 */
public class KompIzvPredAkGodGlavaTable extends DbTable {

  public KompIzvPredAkGodGlavaTable() {
    setName("kompIzvPredAkGodGlava");
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
  }
}
