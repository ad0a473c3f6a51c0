/*
 * Describes CPFunkcijaUISVU: an integer key sifFunkcijaUISVU and a CHAR(240) opisFunkcijaUISVU.
 * The sifFunkcijaUISVU column of cPOsobaUstFunkcija points to it.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>CPFunkcijaUISVU</b>.
 */
public class CPFunkcijaUISVUTable extends DbTable {

  public CPFunkcijaUISVUTable() {
    setName("CPFunkcijaUISVU");
    addDbField(new DbField(Types.CHAR, "opisFunkcijaUISVU", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifFunkcijaUISVU", false, 6, "#####0", false));
    addPrimKey("sifFunkcijaUISVU");
  }
}
