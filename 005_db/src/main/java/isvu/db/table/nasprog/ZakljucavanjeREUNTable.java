/*
 * Defines the zakljucavanjeREUN table in the constructor. It has seven columns, keyed by the
 * single CHAR(10) column oznZakljucan, and one foreign key to orgJed.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>zakljucavanjeREUN</b>.
 */
public class ZakljucavanjeREUNTable extends DbTable {

  public ZakljucavanjeREUNTable() {
    setName("zakljucavanjeREUN");
    // oznZakljucan is the only primary-key column, so this 10-character code alone identifies a
    // row. akGodina and the element columns are plain attributes.
    addDbField(new DbField(Types.CHAR, "oznZakljucan", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgjed", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "opisRbrSemestar", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVrZakljucavanje", true, 6, "#####0", false));
    addPrimKey("oznZakljucan");
    ForeignKey fk;
    // Links this table to orgJed by matching on sifOrgJed.
    fk = new ForeignKey("fkZakljucavanjeREUNOrgJed", "zakljucavanjeREUN", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
  }
}
