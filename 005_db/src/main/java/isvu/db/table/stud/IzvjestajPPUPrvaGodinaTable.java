package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

public class IzvjestajPPUPrvaGodinaTable extends DbTable {

  /**
   * Only columns are declared here, with no table name, primary key or foreign key. This
   * definition therefore neither identifies a row nor rules out duplicates.
   */
  public IzvjestajPPUPrvaGodinaTable() {

    addDbField(new DbField(4, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(5, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(1, "OIB", false, 11, 0, true));
    addDbField(new DbField(1, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(1, "imeStud", false, 40, 0, true));
    addDbField(new DbField(1, "prezStud", false, 40, 0, true));
    addDbField(new DbField(4, "sifSmjerUpisnik", true, 6, "#####0", false));
  }
}
