/*
 * Describes the rjesParalelStudij table to the DbTable base. The constructor sets the table name,
 * registers four typed columns and makes sifUpGod the single-column primary key. It adds no
 * foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>rjesParalelStudij</b>.
 */
public class RjesParalelStudijTable extends DbTable {

  public RjesParalelStudijTable() {
    setName("rjesParalelStudij");
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addPrimKey("sifUpGod");
  }
}
