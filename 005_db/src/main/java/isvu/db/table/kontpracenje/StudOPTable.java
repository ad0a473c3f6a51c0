/*
 * Describes studOP: six student columns keyed by JMBAG alone, with no foreign keys. The three
 * identifier columns JMBAG, JMBG and OIB have fixed CHAR widths of 10, 13 and 11.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>studOP</b>.
 */
public class StudOPTable extends DbTable {

  public StudOPTable() {
    setName("studOP");
    addDbField(new DbField(Types.CHAR, "imeStud", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezStud", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBG", true, 13, 0, true));
    addDbField(new DbField(Types.CHAR, "OIB", true, 11, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addPrimKey("JMBAG");
  }
}
