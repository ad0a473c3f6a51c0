/*
 * Describes anketa as a single-column table whose only field, the integer sifAnketa, is also its
 * primary key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>anketa</b>.
 */
public class AnketaTable extends DbTable {

  public AnketaTable() {
    setName("anketa");
    addDbField(new DbField(Types.INTEGER, "sifAnketa", false, 6, "#####0", false));
    addPrimKey("sifAnketa");
  }
}
