/*
 * Declares the uzdrzavatelj table as an integer key, sifUzdrzavatelj, plus a 240-character
 * description, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>uzdrzavatelj</b>.
 */
public class UzdrzavateljTable extends DbTable {

  public UzdrzavateljTable() {
    setName("uzdrzavatelj");
    addDbField(new DbField(Types.CHAR, "opisUzdrzavatelj", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUzdrzavatelj", false, 6, "#####0", false));
    addPrimKey("sifUzdrzavatelj");
  }
}
