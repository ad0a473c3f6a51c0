/*
 * Describes table nazMjesto: a four-column key of oznDrzava, postOzn, oznJezik and oznPadez, plus
 * one CHAR(40) nazMjesto. Its columns and key match those of mjestoPadezTemp, but unlike that
 * table it declares no foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazMjesto</b>.
 */
public class NazMjestoTable extends DbTable {

  public NazMjestoTable() {
    setName("nazMjesto");
    addDbField(new DbField(Types.CHAR, "oznDrzava", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", false, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazMjesto", true, 40, 0, true));
    addPrimKey("oznDrzava");
    addPrimKey("postOzn");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
