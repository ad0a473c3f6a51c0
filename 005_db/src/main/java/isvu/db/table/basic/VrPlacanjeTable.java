/*
 * Declares the vrPlacanje table as an integer key, sifVrPlacanje, and a 240-character description,
 * opisVrPlacanje, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrPlacanje</b>.
 */
public class VrPlacanjeTable extends DbTable {

  public VrPlacanjeTable() {
    setName("vrPlacanje");
    addDbField(new DbField(Types.INTEGER, "sifVrPlacanje", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisVrPlacanje", true, 240, 0, true));
    addPrimKey("sifVrPlacanje");
  }
}
