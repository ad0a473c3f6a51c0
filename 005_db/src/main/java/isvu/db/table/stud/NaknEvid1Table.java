package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>naknEvid1</b>.
 */
public class NaknEvid1Table extends DbTable {

  public NaknEvid1Table() {
    setName("naknEvid1");
    addDbField(new DbField(Types.INTEGER, "sifNaknEvid1", false, 6, "#####0", false));
    addPrimKey("sifNaknEvid1");
  }
}
