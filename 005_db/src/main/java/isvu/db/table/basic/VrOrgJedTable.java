/*
 * Declares vrOrgJed, keyed by the small integer sifVrOrgJed, with a 100-character name, a
 * 10-character oznVU and a 40-character ispodVU, and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrOrgJed</b>.
 */
public class VrOrgJedTable extends DbTable {

  public VrOrgJedTable() {
    setName("vrOrgJed");
    addDbField(new DbField(Types.CHAR, "nazVrOrgJed", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVU", true, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrOrgJed", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "ispodVU", true, 40, 0, true));
    addPrimKey("sifVrOrgJed");
  }
}
