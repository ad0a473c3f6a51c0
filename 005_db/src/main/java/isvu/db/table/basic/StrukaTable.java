/*
 * Describes the struka table. The constructor names it and registers sifStruka as the integer
 * primary key plus the name column nazStruka of width 100.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>struka</b>.
 */
public class StrukaTable extends DbTable {

  public StrukaTable() {
    setName("struka");
    addDbField(new DbField(Types.CHAR, "nazStruka", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifStruka", false, 6, "#####0", false));
    addPrimKey("sifStruka");
  }
}
