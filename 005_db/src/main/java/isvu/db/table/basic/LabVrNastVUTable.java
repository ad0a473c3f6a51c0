/*
 * Describes the labVrNastVU table, which holds only its SMALLINT key rbrLabVrNastVU and has no
 * other columns or foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>labVrNastVU</b>.
 */
public class LabVrNastVUTable extends DbTable {

  public LabVrNastVUTable() {
    setName("labVrNastVU");
    addDbField(new DbField(Types.SMALLINT, "rbrLabVrNastVU", false, 4, "###0", false));
    addPrimKey("rbrLabVrNastVU");
  }
}
