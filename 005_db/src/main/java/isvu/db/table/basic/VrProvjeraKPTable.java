/*
 * Declares the vrProvjeraKP table, which consists only of its integer primary key,
 * sifVrProvjeraKP.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrProvjeraKP</b>.
 */
public class VrProvjeraKPTable extends DbTable {

  public VrProvjeraKPTable() {
    setName("vrProvjeraKP");
    addDbField(new DbField(Types.INTEGER, "sifVrProvjeraKP", false, 6, "#####0", false));
    addPrimKey("sifVrProvjeraKP");
  }
}
