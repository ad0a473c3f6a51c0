/*
 * Describes the statusStudijaP table. The constructor names it and registers sifStatusStudijaP as
 * the integer primary key plus the name column nazStatusStudijaP of width 100.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>statusStudijaP</b>.
 */
public class StatusStudijaPTable extends DbTable {

  public StatusStudijaPTable() {
    setName("statusStudijaP");
    addDbField(new DbField(Types.INTEGER, "sifStatusStudijaP", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazStatusStudijaP", true, 100, 0, true));
    addPrimKey("sifStatusStudijaP");
  }
}
