/*
 * Describes table nazSmjer, keyed by sifVU, sifSmjer, oznJezik and oznPadez, with a CHAR(240)
 * nazSmjer. nasProgSmjer uses the same sifVU and sifSmjer pair to reach smjer, but no foreign key
 * is declared here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazSmjer</b>.
 */
public class NazSmjerTable extends DbTable {

  public NazSmjerTable() {
    setName("nazSmjer");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazSmjer", true, 240, 0, true));
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
  }
}
