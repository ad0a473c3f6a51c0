/*
 * Describes the cPRacunalo table to the DbTable framework. The constructor sets the name, declares
 * three CHAR(40) columns, makes IP the primary key and links IP to the _client table.
 */
package isvu.db.table.admin;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>cPRacunalo</b>.
 */
public class CPRacunaloTable extends DbTable {

  public CPRacunaloTable() {
    setName("cPRacunalo");
    addDbField(new DbField(Types.CHAR, "IP", false, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "OS", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "vncPwd", true, 40, 0, true));
    // IP is both the key and the link column, so each row stands for one IP value that must also
    // be found in _client.
    addPrimKey("IP");
    ForeignKey fk;
    fk = new ForeignKey("fkCPRacunalo_client", "cPRacunalo", "_client", "_client");
    fk.addKeyPair(new KeyPair("IP", "IP"));
    addForKey(fk);
  }
}
