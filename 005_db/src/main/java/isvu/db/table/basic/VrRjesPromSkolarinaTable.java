/*
 * Declares the vrRjesPromSkolarina table with two columns: the integer key sifRazlogPromSkola and
 * a 240-character description, opisRazlogPromSkola.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrRjesPromSkolarina</b>.
 */
public class VrRjesPromSkolarinaTable extends DbTable {

  public VrRjesPromSkolarinaTable() {
    setName("vrRjesPromSkolarina");
    addDbField(new DbField(Types.INTEGER, "sifRazlogPromSkola", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisRazlogPromSkola", true, 240, 0, true));
    addPrimKey("sifRazlogPromSkola");
  }
}
