/*
 * Describes the tipIndeks lookup table, keyed by the two-character oznTipIndeks. It holds a
 * 240-character description and a SMALLINT count column, brojRubrikaUindeksu.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>tipIndeks</b>.
 */
public class TipIndeksTable extends DbTable {

  public TipIndeksTable() {
    setName("tipIndeks");
    addDbField(new DbField(Types.CHAR, "opisTipIndeks", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznTipIndeks", false, 2, 0, true));
    addDbField(new DbField(Types.SMALLINT, "brojRubrikaUindeksu", true, 4, "###0", false));
    addPrimKey("oznTipIndeks");
  }
}
