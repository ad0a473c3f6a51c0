package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>strucniNaziv</b>.
 */
public class StrucniNazivTable extends DbTable {

  public StrucniNazivTable() {
    setName("strucniNaziv");
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazStrucniNazivM", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "kratStrucniNaziv", true, 40, 0, true));
    addPrimKey("sifStrucniNaziv");
  }
}
