/*
 * Describes client: the CHAR(40) IP is the primary key, and the IP column of clientVU refers to
 * it. useTunnel is the only other column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>client</b>.
 */
public class ClientTable extends DbTable {

  public ClientTable() {
    setName("client");
    addDbField(new DbField(Types.CHAR, "IP", false, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "useTunnel", true, 40, 0, true));
    addPrimKey("IP");
  }
}
