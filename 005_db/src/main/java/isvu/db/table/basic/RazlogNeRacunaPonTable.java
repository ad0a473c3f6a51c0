/*
 * Declares the razlogNeRacunaPon lookup table keyed by sifRazlogNeRacuna, the column that
 * RjesNeRacunaPonTable's foreign key references.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>razlogNeRacunaPon</b>.
 */
public class RazlogNeRacunaPonTable extends DbTable {

  public RazlogNeRacunaPonTable() {
    setName("razlogNeRacunaPon");
    addDbField(new DbField(Types.CHAR, "opisRazlogNeRacuna", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifRazlogNeRacuna", false, 6, "#####0", false));
    addPrimKey("sifRazlogNeRacuna");
  }
}
