/*
 * Describes table nazDodatneInfStudStudijVU, keyed by JMBAG, sifVU, paralelniStudij and oznJezik,
 * with a VARCHAR(1000) dodatneInf column. No foreign keys are declared, so none of the key columns
 * is linked to another table in this description.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazDodatneInfStudStudijVU</b>.
 */
public class NazDodatneInfStudStudijVUTable extends DbTable {

  public NazDodatneInfStudStudijVUTable() {
    setName("nazDodatneInfStudStudijVU");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    // The only non-key column, and the only one here passing true as the third argument.
    addDbField(new DbField(Types.VARCHAR, "dodatneInf", true, 1000, 0, true));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("oznJezik");
  }
}
