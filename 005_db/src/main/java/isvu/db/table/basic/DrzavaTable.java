/*
 * Describes drzava: the two-character oznDrzava is the key, with nazDrzava (100) and clanEU (40)
 * as CHAR columns.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>drzava</b>.
 */
public class DrzavaTable extends DbTable {

  public DrzavaTable() {
    setName("drzava");
    addDbField(new DbField(Types.CHAR, "nazDrzava", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "clanEU", true, 40, 0, true));
    addPrimKey("oznDrzava");
  }
}
