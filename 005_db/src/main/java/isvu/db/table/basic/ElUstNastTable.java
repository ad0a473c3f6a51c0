/*
 * Describes elUstNast, keyed by the one-character oznElUstNast, the same size as the oznElUstNast
 * columns in the anketa tables. brojElAkGod and nazElUstNast are the other columns.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>elUstNast</b>.
 */
public class ElUstNastTable extends DbTable {

  public ElUstNastTable() {
    setName("elUstNast");
    addDbField(new DbField(Types.SMALLINT, "brojElAkGod", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nazElUstNast", true, 30, 0, true));
    addPrimKey("oznElUstNast");
  }
}
