/*
 * Describes the ukupniPodaciNepolozPredTemp table: brojPredmeta is the single key column and the
 * only one passed false as the third DbField argument, followed by nepolozenoSati and
 * clearWrapperFields.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ukupniPodaciNepolozPredTemp</b>.
 */
public class UkupniPodaciNepolozPredTempTable extends DbTable {

  public UkupniPodaciNepolozPredTempTable() {
    setName("ukupniPodaciNepolozPredTemp");
    addDbField(new DbField(Types.SMALLINT, "brojPredmeta", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "nepolozenoSati", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "clearWrapperFields", true, 40, 0, true));
    addPrimKey("brojPredmeta");
  }
}
