/*
 * Declares the progIzobrazbe lookup table keyed by sifProgIzobrazbe, with a description and a
 * SMALLINT trajanjeIzobrazbe. RezultatRazredTable stores that code without a foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>progIzobrazbe</b>.
 */
public class ProgIzobrazbeTable extends DbTable {

  public ProgIzobrazbeTable() {
    setName("progIzobrazbe");
    addDbField(new DbField(Types.CHAR, "opisProgIzobrazbe", true, 240, 0, true));
    addDbField(new DbField(Types.SMALLINT, "trajanjeIzobrazbe", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifProgIzobrazbe", false, 6, "#####0", false));
    addPrimKey("sifProgIzobrazbe");
  }
}
