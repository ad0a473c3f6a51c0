/*
 * Builds the metadata of table mjesec in its constructor: an INTEGER key rbrMjesec and a CHAR(30)
 * nazMjesec.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>mjesec</b>.
 */
public class MjesecTable extends DbTable {

  public MjesecTable() {
    setName("mjesec");
    // The pattern #####0 has six characters, matching the declared length 6.
    addDbField(new DbField(Types.INTEGER, "rbrMjesec", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazMjesec", true, 30, 0, true));
    addPrimKey("rbrMjesec");
  }
}
