/*
 * Declares the _client table, keyed by a 40-character IP column, with 40-character description and
 * useTunnel columns and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>_client</b>.
 */
public class _clientTable extends DbTable {

  public _clientTable() {
    setName("_client");
    addDbField(new DbField(Types.CHAR, "description", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "useTunnel", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "IP", false, 40, 0, true));
    addPrimKey("IP");
  }
}
