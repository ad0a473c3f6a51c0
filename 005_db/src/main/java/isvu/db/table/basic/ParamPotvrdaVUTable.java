/*
 * Declares paramPotvrdaVU as a flat set of character columns keyed by a single one-character
 * column, so the table holds at most one row per value of tezinskiProsjekOcjena.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>paramPotvrdaVU</b>.
 */
public class ParamPotvrdaVUTable extends DbTable {

  public ParamPotvrdaVUTable() {
    setName("paramPotvrdaVU");
    // Only this column gets false as its third argument; every other column here gets true and
    // stays out of the key.
    addDbField(new DbField(Types.CHAR, "tezinskiProsjekOcjena", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "datotekaSaLogom", true, 120, 0, true));
    addDbField(new DbField(Types.CHAR, "datotekaSaPotpisom", true, 120, 0, true));
    addDbField(new DbField(Types.CHAR, "imePotpisnika", true, 45, 0, true));
    addDbField(new DbField(Types.CHAR, "ispisECTSbodova", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "ispisNazMjestoUzNazVU", true, 1, 0, true));
    // logoHeight is held as 6-character text, not as a number.
    addDbField(new DbField(Types.CHAR, "logoHeight", true, 6, 0, true));
    addDbField(new DbField(Types.CHAR, "naslovPotpisnika", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "potpisUvijekNaDno", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "prefiksBrojPotvrde", true, 10, 0, true));
    addPrimKey("tezinskiProsjekOcjena");
  }
}
