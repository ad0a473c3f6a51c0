/*
 * Declares the vrStipendija table as an integer key, sifVrStipendija, plus a 240-character
 * description, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrStipendija</b>.
 */
public class VrStipendijaTable extends DbTable {

  public VrStipendijaTable() {
    setName("vrStipendija");
    addDbField(new DbField(Types.INTEGER, "sifVrStipendija", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisVrStipendija", true, 240, 0, true));
    addPrimKey("sifVrStipendija");
  }
}
