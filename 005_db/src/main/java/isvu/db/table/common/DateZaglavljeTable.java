/*
 * Declares dateZaglavlje, keyed by the integer rbrMjesec, with a 30-character nazMjesec, a date
 * column, and the small integers rbrDan and rbrGodina; it declares no foreign keys.
 */
package isvu.db.table.common;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>dateZaglavlje</b>.
 */
public class DateZaglavljeTable extends DbTable {

  public DateZaglavljeTable() {
    setName("dateZaglavlje");
    addDbField(new DbField(Types.CHAR, "nazMjesec", true, 30, 0, true));
    // The key uses the integer width 6 with "#####0", while rbrDan and rbrGodina use 4 with
    // "###0".
    addDbField(new DbField(Types.INTEGER, "rbrMjesec", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datum", true));
    addDbField(new DbField(Types.SMALLINT, "rbrDan", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrGodina", true, 4, "###0", false));
    addPrimKey("rbrMjesec");
  }
}
