/*
 * Describes the clientVU table. The constructor registers four columns and makes sifVU alone the
 * primary key. It then adds two foreign keys, one from IP to client and one from sifVU to orgJed.
 */
package isvu.db.table.admin;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>clientVU</b>.
 */
public class ClientVUTable extends DbTable {

  public ClientVUTable() {
    setName("clientVU");
    addDbField(new DbField(Types.CHAR, "IP", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "opis", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "status", true, 1, 0, true));
    // Because sifVU is the only key column, the table holds at most one row, and so one IP, per
    // sifVU.
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkClientVUClient", "clientVU", "client", "client");
    fk.addKeyPair(new KeyPair("IP", "IP"));
    addForKey(fk);
    // The local sifVU is paired with sifOrgJed in orgJed. In every KeyPair shown here, the first
    // name is a column of the table being described.
    fk = new ForeignKey("fkClientVUOrgJed", "clientVU", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
