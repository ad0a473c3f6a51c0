/*
 * Registers the upisGodineRbrElUstNast table with two key columns, sifUpGod and rbrElUstNast, plus
 * one character column, and links sifUpGod to upisGodine through a single-column foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>upisGodineRbrElUstNast</b>.
 */
public class UpisGodineRbrElUstNastTable extends DbTable {

  public UpisGodineRbrElUstNastTable() {
    setName("upisGodineRbrElUstNast");
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "dozvPromUpPredStudomat", true, 40, 0, true));
    addPrimKey("sifUpGod");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    // Only sifUpGod is paired, so rbrElUstNast takes no part in this reference.
    fk = new ForeignKey("fkUpisGodineRbrElUstNastUpisGodine", "upisGodineRbrElUstNast", "upisGodine", "upisGodine");
    fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
    addForKey(fk);
  }
}
