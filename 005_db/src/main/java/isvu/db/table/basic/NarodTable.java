/*
 * Describes table narod with a SMALLINT key sifNarod and a CHAR(35) nazNarod. The key column is
 * declared second but is still chosen as primary key by its name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>narod</b>.
 */
public class NarodTable extends DbTable {

  public NarodTable() {
    setName("narod");
    addDbField(new DbField(Types.CHAR, "nazNarod", true, 35, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifNarod", false, 4, "###0", false));
    addPrimKey("sifNarod");
  }
}
