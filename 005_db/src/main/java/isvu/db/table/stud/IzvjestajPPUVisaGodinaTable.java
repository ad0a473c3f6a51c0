package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

public class IzvjestajPPUVisaGodinaTable extends DbTable {

  /**
   * Same bare column list as the first-year variant plus the ECTS and year columns. No name, key
   * or foreign key is declared.
   */
  public IzvjestajPPUVisaGodinaTable() {

    addDbField(new DbField(4, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(5, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(1, "OIB", false, 11, 0, true));
    addDbField(new DbField(1, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(1, "imeStud", false, 40, 0, true));
    addDbField(new DbField(1, "prezStud", false, 40, 0, true));
    addDbField(new DbField(5, "akGodinaUpisStudijPPU", false, 4, "###0", false));
    // The "##0.0" pattern always shows one decimal, so 60 appears as 60.0 and 7.5 as 7.5.
    addDbField(new DbField(3, "osvojioECTSUkupno", true, 4, 1, "##0.0", false));
    addDbField(new DbField(3, "osvojioECTSuPAG", true, 4, 1, "##0.0", false));
    addDbField(new DbField(3, "brojGodinaMirovanja", true, 3, 1, "#0.0", false));
    addDbField(new DbField(4, "sifSmjerUpisnik", true, 6, "#####0", false));
  }
}
