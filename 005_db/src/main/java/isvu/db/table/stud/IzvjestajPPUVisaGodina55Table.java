/*
 * Defines the izvjestajPPUVisaGodina55 table with the seven izvjestajPPUBrucosi columns plus
 * akGodinaUpisStudijPPU and three DECIMAL columns. It is keyed by sifVU and JMBAG, has no foreign
 * keys, and matches izvjestajPPUVisaGodinaInv30 column for column.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izvjestajPPUVisaGodina55</b>.
 */
public class IzvjestajPPUVisaGodina55Table extends DbTable {

  public IzvjestajPPUVisaGodina55Table() {
    setName("izvjestajPPUVisaGodina55");
    addDbField(new DbField(Types.CHAR, "prezStud", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "imeStud", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "OIB", true, 11, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifSmjerUpisnik", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaUpisStudijPPU", true, 4, "###0", false));
    // The pattern ##0.0 on DECIMAL(4,1) gives three integer places and one decimal, so the column
    // holds values up to 999.9.
    addDbField(new DbField(Types.DECIMAL, "osvojioECTSUkupno", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.DECIMAL, "osvojioECTSuPAG", true, 4, 1, "##0.0", false));
    // DECIMAL(3,1) with #0.0 gives two integer places and one decimal, so the column holds values
    // up to 99.9.
    addDbField(new DbField(Types.DECIMAL, "brojGodinaMirovanja", true, 3, 1, "#0.0", false));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
  }
}
