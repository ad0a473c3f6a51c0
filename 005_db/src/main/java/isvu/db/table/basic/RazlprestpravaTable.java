/*
 * Declares the lookup table named razlprestprava, all lowercase unlike its column names, keyed by
 * sifRazlPrestPrava and holding a 240-character description.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>razlprestprava</b>.
 */
public class RazlprestpravaTable extends DbTable {

  public RazlprestpravaTable() {
    setName("razlprestprava");
    addDbField(new DbField(Types.CHAR, "opisRazlPrestPrava", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifRazlPrestPrava", false, 6, "#####0", false));
    addPrimKey("sifRazlPrestPrava");
  }
}
