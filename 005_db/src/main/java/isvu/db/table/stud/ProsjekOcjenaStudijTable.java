/*
 * Describes table prosjekOcjenaStudij: the constructor names it, adds two character and three
 * DECIMAL columns in a fixed order, and keys it on tezinskiProsjekOcjena alone, with no foreign
 * keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>prosjekOcjenaStudij</b>.
 */
public class ProsjekOcjenaStudijTable extends DbTable {

  public ProsjekOcjenaStudijTable() {
    setName("prosjekOcjenaStudij");
    // A one-character key column allows at most one row per distinct character value.
    addDbField(new DbField(Types.CHAR, "tezinskiProsjekOcjena", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "ocjenaSkala", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "prosjekOcjena", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "sumaEctsBod", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "sumaEctsBodOcekivano", true, 8, 2, "#####0.00", false));
    addPrimKey("tezinskiProsjekOcjena");
  }
}
