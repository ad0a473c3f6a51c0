/*
 * Declares programskiUgovor as a flat table keyed by sifProgramskiUgovor, with no foreign keys of
 * its own. programskiUgovorRazStudij and programskiUgovorVU both reference it. It holds year
 * bounds, ECTS counts split by category, coefficient columns and two DECIMAL(8,2) amounts.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>programskiUgovor</b>.
 */
public class ProgramskiUgovorTable extends DbTable {

  public ProgramskiUgovorTable() {
    setName("programskiUgovor");
    // Year bounds come in two pairs, akGodinaOd/akGodinaDo and akGodinaOd2/akGodinaDo2. All four
    // are SMALLINT with the four-digit pattern "###0".
    addDbField(new DbField(Types.SMALLINT, "akGodinaDo", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSPart", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSPartInv", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSPartInvMir", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSPartMir", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSSubv", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSSubvInv", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSSubvInvMir", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brECTSSubvMir", true, 4, "###0", false));
    // koefPartInv, koefPartInvMir, koefPartMir and maxKorekcija are declared as 40-character CHAR
    // columns, not DECIMAL, so they are not held as numbers.
    addDbField(new DbField(Types.CHAR, "koefPartInv", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "koefPartInvMir", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "koefPartMir", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "maxKorekcija", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazProgramskiUgovor", true, 100, 0, true));
    // For DECIMAL size 8 and scale 2, the pattern "#####0.00" has six integer and two fractional
    // placeholders: 6 + 2 = 8.
    addDbField(new DbField(Types.DECIMAL, "pretpBrECTSuAkGod", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.INTEGER, "sifProgramskiUgovor", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaDo2", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd2", true, 4, "###0", false));
    addDbField(new DbField(Types.DECIMAL, "iznosSubvMinistarstvo", true, 8, 2, "#####0.00", false));
    addPrimKey("sifProgramskiUgovor");
  }
}
