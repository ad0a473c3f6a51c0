/*
 * Describes the ukupniPodaciTemp table: five columns keyed by brojPredmeta, including a grade
 * count and a two-decimal average.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ukupniPodaciTemp</b>.
 */
public class UkupniPodaciTempTable extends DbTable {

  public UkupniPodaciTempTable() {
    setName("ukupniPodaciTemp");
    addDbField(new DbField(Types.SMALLINT, "brojPredmeta", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "ukupnoSati", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "brojOcjena", true, 4, "###0", false));
    // Precision 8 with scale 2 matches #####0.00: six integer positions and two decimals make
    // eight digits.
    addDbField(new DbField(Types.DECIMAL, "prosjekOcjena", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "clearWrapperFields", true, 40, 0, true));
    addPrimKey("brojPredmeta");
  }
}
