/*
 * Describes table nazVrPraviloIzbP: for each sifVrPravilo and oznJezik pair it holds a CHAR(240)
 * opisVrPravilo. No foreign keys are declared.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nazVrPraviloIzbP</b>.
 */
public class NazVrPraviloIzbPTable extends DbTable {

  public NazVrPraviloIzbPTable() {
    setName("nazVrPraviloIzbP");
    addDbField(new DbField(Types.SMALLINT, "sifVrPravilo", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "opisVrPravilo", true, 240, 0, true));
    addPrimKey("sifVrPravilo");
    addPrimKey("oznJezik");
  }
}
