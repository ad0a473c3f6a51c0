/*
 * Describes table nazRazStudij with a three-column key of SMALLINT sifRazStudij, oznJezik and
 * oznPadez, plus a CHAR(240) nazRazStudij, and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazRazStudij</b>.
 */
public class NazRazStudijTable extends DbTable {

  public NazRazStudijTable() {
    setName("nazRazStudij");
    // SMALLINT with length 4 and the four-character pattern ###0.
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazRazStudij", true, 240, 0, true));
    addPrimKey("sifRazStudij");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
