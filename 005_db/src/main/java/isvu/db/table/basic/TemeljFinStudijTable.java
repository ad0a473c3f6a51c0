/*
 * Describes the temeljFinStudij lookup table, keyed by the SMALLINT sifTemeljFin. It holds a
 * 240-character description and two one-character columns, placanje and nacinIzvedbe.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>temeljFinStudij</b>.
 */
public class TemeljFinStudijTable extends DbTable {

  public TemeljFinStudijTable() {
    setName("temeljFinStudij");
    addDbField(new DbField(Types.CHAR, "placanje", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nacinIzvedbe", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "opisTemeljFin", true, 240, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", false, 4, "###0", false));
    addPrimKey("sifTemeljFin");
  }
}
