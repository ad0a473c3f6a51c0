package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>provjeraKP</b>.
 */
public class ProvjeraKPTable extends DbTable {

  public ProvjeraKPTable() {
    setName("provjeraKP");
    addDbField(new DbField(Types.INTEGER, "sifProvjeraKP", false, 6, "#####0", false));
    addPrimKey("sifProvjeraKP");
  }
}
