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
    addDbField(new DbField(Types.CHAR, "opisProgIzobrazbe", false, 240, 0, true));
    addDbField(new DbField(Types.SMALLINT, "trajanjeIzobrazbe", true, 4, "###0", false));
    addPrimKey("opisProgIzobrazbe");
  }
}
