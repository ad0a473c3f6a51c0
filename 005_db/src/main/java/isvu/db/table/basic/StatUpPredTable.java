/*
 * Describes the statUpPred table. The constructor names it and registers sifStatUpPred as a
 * SMALLINT primary key of width 4 plus the description column opisStatUpPred of width 240.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>statUpPred</b>.
 */
public class StatUpPredTable extends DbTable {

  public StatUpPredTable() {
    setName("statUpPred");
    addDbField(new DbField(Types.CHAR, "opisStatUpPred", true, 240, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", false, 4, "###0", false));
    addPrimKey("sifStatUpPred");
  }
}
