/*
 * Describes the skolskaGodinaP table. The constructor names it and registers the integer code
 * sifSkolskaGodinaP as the primary key plus the name column nazSkolskaGodinaP of width 100.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>skolskaGodinaP</b>.
 */
public class SkolskaGodinaPTable extends DbTable {

  public SkolskaGodinaPTable() {
    setName("skolskaGodinaP");
    addDbField(new DbField(Types.INTEGER, "sifSkolskaGodinaP", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazSkolskaGodinaP", true, 100, 0, true));
    addPrimKey("sifSkolskaGodinaP");
  }
}
