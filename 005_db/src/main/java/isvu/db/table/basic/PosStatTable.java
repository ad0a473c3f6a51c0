/*
 * Declares the posStat lookup table keyed by the SMALLINT sifPosStat, which RezultatRazredTable
 * references through its own sifPosStat column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>posStat</b>.
 */
public class PosStatTable extends DbTable {

  public PosStatTable() {
    setName("posStat");
    addDbField(new DbField(Types.CHAR, "nazPosStat", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifPosStat", false, 4, "###0", false));
    addPrimKey("sifPosStat");
  }
}
