/*
 * Declares the padez lookup table, with a 2-character code oznPadez as its only primary key and a
 * 100-character name column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>padez</b>.
 */
public class PadezTable extends DbTable {

  public PadezTable() {
    setName("padez");
    addDbField(new DbField(Types.CHAR, "nazPadez", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addPrimKey("oznPadez");
  }
}
