/*
 * Declares the polUZan lookup table, with the integer code sifPolUZanimanju as primary key and a
 * 240-character description column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>polUZan</b>.
 */
public class PolUZanTable extends DbTable {

  public PolUZanTable() {
    setName("polUZan");
    addDbField(new DbField(Types.CHAR, "opisPolUZanimanju", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPolUZanimanju", false, 6, "#####0", false));
    addPrimKey("sifPolUZanimanju");
  }
}
