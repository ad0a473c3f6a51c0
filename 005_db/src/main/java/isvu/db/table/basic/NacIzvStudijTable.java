/*
 * Describes table nacIzvStudij: a one-character key oznNacIzvStudij and a CHAR(40) name column,
 * with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nacIzvStudij</b>.
 */
public class NacIzvStudijTable extends DbTable {

  public NacIzvStudijTable() {
    setName("nacIzvStudij");
    addDbField(new DbField(Types.CHAR, "oznNacIzvStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nazNacIzvStudij", true, 40, 0, true));
    addPrimKey("oznNacIzvStudij");
  }
}
