/*
 * Describes table opcina with INTEGER key sifOpcina and CHAR(100) nazOpcina, registering the name
 * column before the key column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>opcina</b>.
 */
public class OpcinaTable extends DbTable {

  public OpcinaTable() {
    setName("opcina");
    addDbField(new DbField(Types.CHAR, "nazOpcina", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOpcina", false, 6, "#####0", false));
    addPrimKey("sifOpcina");
  }
}
