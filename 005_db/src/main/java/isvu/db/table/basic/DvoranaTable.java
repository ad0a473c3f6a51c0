/*
 * Describes dvorana: the integer sifDvorana is the key, while oznDvorana (CHAR 10) and ulicaBr
 * (CHAR 60) are columns outside it.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>dvorana</b>.
 */
public class DvoranaTable extends DbTable {

  public DvoranaTable() {
    setName("dvorana");
    addDbField(new DbField(Types.CHAR, "oznDvorana", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, true));
    addPrimKey("sifDvorana");
  }
}
