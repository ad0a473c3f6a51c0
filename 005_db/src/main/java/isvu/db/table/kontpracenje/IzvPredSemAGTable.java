package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izvPredSemAG</b>.
 */
public class IzvPredSemAGTable extends DbTable {

  public IzvPredSemAGTable() {
    setName("izvPredSemAG");
    addDbField(new DbField(Types.CHAR, "zakljucanoPracenje", false, 1, 0, true));
    addPrimKey("zakljucanoPracenje");
  }
}
