/*
 * Declares vrZvanje, keyed by the small integer sifVrZvanje, with a 60-character name and a
 * 10-character oznNastavnik, and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrZvanje</b>.
 */
public class VrZvanjeTable extends DbTable {

  public VrZvanjeTable() {
    setName("vrZvanje");
    addDbField(new DbField(Types.CHAR, "oznNastavnik", true, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrZvanje", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nazVrZvanje", true, 60, 0, true));
    addPrimKey("sifVrZvanje");
  }
}
