package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>studRaspProvjeraKP</b>.
 */
public class StudRaspProvjeraKPTable extends DbTable {

  public StudRaspProvjeraKPTable() {
    setName("studRaspProvjeraKP");
    addDbField(new DbField(Types.INTEGER, "sifTerminProvjeraKP", false, 6, "#####0", false));
    addPrimKey("sifTerminProvjeraKP");
  }
}
