/*
 * Describes the statStan table. The constructor names it and registers sifStatStan as the integer
 * primary key plus the description column opisStatStan of width 240.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>statStan</b>.
 */
public class StatStanTable extends DbTable {

  public StatStanTable() {
    setName("statStan");
    addDbField(new DbField(Types.CHAR, "opisStatStan", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifStatStan", false, 6, "#####0", false));
    addPrimKey("sifStatStan");
  }
}
