/*
 * Describes the _razinaPravoNaPrehranuTemp table: three text columns keyed by the 10-character
 * JMBAG, so each JMBAG can appear in at most one row.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>_razinaPravoNaPrehranuTemp</b>.
 */
public class RazinaPravoNaPrehranuTempTable extends DbTable {

  public RazinaPravoNaPrehranuTempTable() {
    setName("_razinaPravoNaPrehranuTemp");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "opisVrsta", true, 60, 0, true));
    addDbField(new DbField(Types.CHAR, "zadovoljavaPravo", true, 150, 0, true));
    addPrimKey("JMBAG");
  }
}
