/*
 * Describes table nazNacIzvStudij with key oznNacIzvStudij, oznJezik and oznPadez and a CHAR(40)
 * name column. It has the same columns as nacIzvStudijPadezTemp but declares no foreign key to
 * padezJezik.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazNacIzvStudij</b>.
 */
public class NazNacIzvStudijTable extends DbTable {

  public NazNacIzvStudijTable() {
    setName("nazNacIzvStudij");
    addDbField(new DbField(Types.CHAR, "oznNacIzvStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazNacIzvStudij", true, 40, 0, true));
    addPrimKey("oznNacIzvStudij");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
