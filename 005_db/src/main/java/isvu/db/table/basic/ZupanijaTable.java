/*
 * Declares the zupanija table as a 100-character name and an integer key, sifZupanija, with no
 * foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>zupanija</b>.
 */
public class ZupanijaTable extends DbTable {

  public ZupanijaTable() {
    setName("zupanija");
    addDbField(new DbField(Types.CHAR, "nazZupanija", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifZupanija", false, 6, "#####0", false));
    addPrimKey("sifZupanija");
  }
}
