/*
 * Defines the potvrDipl table with thirteen columns, keyed by the date column datDiplomiranja
 * alone, with no foreign keys. Apart from that DATE and two DECIMAL(8,2) columns, every column is
 * a CHAR.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>potvrDipl</b>.
 */
public class PotvrDiplTable extends DbTable {

  public PotvrDiplTable() {
    setName("potvrDipl");
    // The key is a single DATE column, so the table holds at most one row per date.
    addDbField(new DbField(Types.DATE, "datDiplomiranja", false));
    addDbField(new DbField(Types.CHAR, "kratOcjenaPism", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "kratOcjenaUkup", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "kratOcjenaUsm", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOcjenaPism", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOcjenaUkup", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOcjenaUsm", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "nazZavrsIspit", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "ocjenaSkala", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "stecenNaslov", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "tipZavrsStudij", true, 40, 0, true));
    // The pattern #####0.00 gives six integer places and two decimals, eight digits in all, which
    // matches DECIMAL(8,2).
    addDbField(new DbField(Types.DECIMAL, "ukupProsjek", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "ukupTezinskiProsjek", true, 8, 2, "#####0.00", false));
    addPrimKey("datDiplomiranja");
  }
}
