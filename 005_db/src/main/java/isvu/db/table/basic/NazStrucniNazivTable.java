/*
 * Describes table nazStrucniNaziv, keyed by sifStrucniNaziv and oznJezik, carrying
 * nazStrucniNazivM, kratStrucniNaziv and nazStrucniNazivZ.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazStrucniNaziv</b>.
 */
public class NazStrucniNazivTable extends DbTable {

  public NazStrucniNazivTable() {
    setName("nazStrucniNaziv");
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazStrucniNazivM", true, 100, 0, true));
    // kratStrucniNaziv is declared between the M and Z columns and is the narrowest of the three,
    // at CHAR(40) against CHAR(100).
    addDbField(new DbField(Types.CHAR, "kratStrucniNaziv", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazStrucniNazivZ", true, 100, 0, true));
    addPrimKey("sifStrucniNaziv");
    addPrimKey("oznJezik");
  }
}
