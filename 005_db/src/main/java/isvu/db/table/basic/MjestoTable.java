/*
 * Describes table mjesto with a two-column key over oznDrzava and postOzn, and two single-column
 * foreign keys: oznDrzava to drzava and sifZupanija to zupanija. The one fk variable is reused,
 * and each ForeignKey is registered with addForKey before the next one is built.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>mjesto</b>.
 */
public class MjestoTable extends DbTable {

  public MjestoTable() {
    setName("mjesto");
    addDbField(new DbField(Types.CHAR, "oznDrzava", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", false, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "nazMjesto", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifZupanija", true, 6, "#####0", false));
    // Key columns are added with postOzn first, the reverse of the order in which the two columns
    // were declared above.
    addPrimKey("postOzn");
    addPrimKey("oznDrzava");
    ForeignKey fk;
    fk = new ForeignKey("fkMjestoDrzava", "mjesto", "drzava", "drzava");
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkMjestoZupanija", "mjesto", "zupanija", "zupanija");
    fk.addKeyPair(new KeyPair("sifZupanija", "sifZupanija"));
    addForKey(fk);
  }
}
