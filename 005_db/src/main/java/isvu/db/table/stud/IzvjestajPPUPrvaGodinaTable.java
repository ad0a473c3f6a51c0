/*
 * Declares seven columns for a first-year report row, from sifVU and akGodina through the student
 * identifiers and names to sifSmjerUpisnik, with no setName call, no primary key and no foreign
 * keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

public class IzvjestajPPUPrvaGodinaTable extends DbTable {

  public IzvjestajPPUPrvaGodinaTable() {

    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "OIB", false, 11, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "imeStud", false, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezStud", false, 40, 0, true));
    // Only this column gets true as its third argument; the six before it get false.
    addDbField(new DbField(Types.INTEGER, "sifSmjerUpisnik", true, 6, "#####0", false));
  }
}
