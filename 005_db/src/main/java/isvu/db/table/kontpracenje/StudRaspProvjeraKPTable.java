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
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifTerminProvjeraKP", true, 6, "#####0", false));
    addPrimKey("JMBAG");
  }
}
