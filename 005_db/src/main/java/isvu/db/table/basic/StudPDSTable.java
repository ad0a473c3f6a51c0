/*
 * Describes the one-column studPDS table, whose single CHAR(10) column JMBAG is also its whole
 * primary key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>studPDS</b>.
 */
public class StudPDSTable extends DbTable {

  public StudPDSTable() {
    setName("studPDS");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addPrimKey("JMBAG");
  }
}
