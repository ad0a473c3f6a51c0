/*
 * Describes the jezik table, a code list keyed by the two-character oznJezik with a name, an rbr
 * order value and a defJezik column. The certificate and mjesecPadezTemp tables refer to it
 * through the same column name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>jezik</b>.
 */
public class JezikTable extends DbTable {

  public JezikTable() {
    setName("jezik");
    addDbField(new DbField(Types.CHAR, "defJezik", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazJezik", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbr", true, 4, "###0", false));
    addPrimKey("oznJezik");
  }
}
