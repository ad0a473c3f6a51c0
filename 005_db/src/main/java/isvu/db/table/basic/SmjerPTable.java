/*
 * Describes the smjerP table. The constructor names it and registers sifSmjerP as the integer
 * primary key plus the name column nazSmjerP of width 100.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>smjerP</b>.
 */
public class SmjerPTable extends DbTable {

  public SmjerPTable() {
    setName("smjerP");
    addDbField(new DbField(Types.INTEGER, "sifSmjerP", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazSmjerP", true, 100, 0, true));
    addPrimKey("sifSmjerP");
  }
}
