/*
 * Describes the two-column table statusKarticeStud, keyed by the INTEGER sifStatusKartice with a
 * name of up to 100 characters and no foreign keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>statusKarticeStud</b>.
 */
public class StatusKarticeStudTable extends DbTable {

  public StatusKarticeStudTable() {
    setName("statusKarticeStud");
    addDbField(new DbField(Types.INTEGER, "sifStatusKartice", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazStatusKartice", true, 100, 0, true));
    addPrimKey("sifStatusKartice");
  }
}
