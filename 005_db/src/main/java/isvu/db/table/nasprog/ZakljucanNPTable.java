/*
 * Defines the zakljucanNP table through the inherited DbTable calls in the constructor. It
 * declares three columns, a two-column primary key and one foreign key to orgJed.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>zakljucanNP</b>.
 */
public class ZakljucanNPTable extends DbTable {

  public ZakljucanNPTable() {
    setName("zakljucanNP");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "zakljucan", true, 1, 0, true));
    // Key columns are added sifVU first and then akGodina, which is the reverse of their field
    // order.
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    ForeignKey fk;
    fk = new ForeignKey("fkZakljucanNPOrgJed", "zakljucanNP", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
