/*
 * Declares the zanimanje table as an integer key, sifZanimanje, and a 240-character description,
 * with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>zanimanje</b>.
 */
public class ZanimanjeTable extends DbTable {

  public ZanimanjeTable() {
    setName("zanimanje");
    addDbField(new DbField(Types.CHAR, "opisZanimanje", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifZanimanje", false, 6, "#####0", false));
    addPrimKey("sifZanimanje");
  }
}
