/*
 * Declares vrStudij as a one-character key, oznVrStudij, and a 30-character nazVrStudij, which are
 * the same column shapes that vrStudijPadezTemp uses.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrStudij</b>.
 */
public class VrStudijTable extends DbTable {

  public VrStudijTable() {
    setName("vrStudij");
    addDbField(new DbField(Types.CHAR, "oznVrStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nazVrStudij", true, 30, 0, true));
    addPrimKey("oznVrStudij");
  }
}
