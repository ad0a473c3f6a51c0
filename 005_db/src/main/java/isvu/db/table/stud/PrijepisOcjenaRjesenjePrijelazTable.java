/*
 * Defines the prijepisOcjenaRjesenjePrijelaz table with ten columns, keyed by sifPred alone, with
 * no foreign keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>prijepisOcjenaRjesenjePrijelaz</b>.
 */
public class PrijepisOcjenaRjesenjePrijelazTable extends DbTable {

  public PrijepisOcjenaRjesenjePrijelazTable() {
    setName("prijepisOcjenaRjesenjePrijelaz");
    addDbField(new DbField(Types.CHAR, "nazPred", true, 200, 0, true));
    // sifPred is the single key column, so each sifPred value appears in at most one row.
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.DECIMAL, "ectsBod", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.CHAR, "kratOcjena", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOcjena", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "polazeSe", true, 1, 0, true));
    // satiUkupno1 and satiUkupno2 are 40-character CHAR columns, not numeric ones.
    addDbField(new DbField(Types.CHAR, "satiUkupno1", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "satiUkupno2", true, 40, 0, true));
    // ulaziProsjek, like polazeSe, is a one-character CHAR column.
    addDbField(new DbField(Types.CHAR, "ulaziProsjek", true, 1, 0, true));
    addPrimKey("sifPred");
  }
}
