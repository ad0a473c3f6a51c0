/*
 * Declares the columns of a higher-year report row: the same first six columns as the first-year
 * report, then akGodinaUpisStudijPPU, three DECIMAL columns and sifSmjerUpisnik. Like that report,
 * it sets no name, key or foreign key.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

public class IzvjestajPPUVisaGodinaTable extends DbTable {

  public IzvjestajPPUVisaGodinaTable() {

    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "OIB", false, 11, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "imeStud", false, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezStud", false, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodinaUpisStudijPPU", false, 4, "###0", false));
    // The DECIMAL columns take an extra argument, 1, and a pattern with one digit after the point.
    // brojGodinaMirovanja is one digit narrower than the two before it, with 3 and #0.0.
    addDbField(new DbField(Types.DECIMAL, "osvojioECTSUkupno", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.DECIMAL, "osvojioECTSuPAG", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.DECIMAL, "brojGodinaMirovanja", true, 3, 1, "#0.0", false));
    addDbField(new DbField(Types.INTEGER, "sifSmjerUpisnik", true, 6, "#####0", false));
  }
}
