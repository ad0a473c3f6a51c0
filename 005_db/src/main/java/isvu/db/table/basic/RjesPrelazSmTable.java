/*
 * Describes the rjesPrelazSm table. The constructor names it and registers seven columns with
 * sifUpGod as the primary key. It then links sifUpGodStari and sifUpGodNovi to upisGodine through
 * two separate foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesPrelazSm</b>.
 */
public class RjesPrelazSmTable extends DbTable {

  public RjesPrelazSmTable() {
    setName("rjesPrelazSm");
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.INTEGER, "sifUpGodStari", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "razlogPrelaza", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGodNovi", true, 6, "#####0", false));
    addPrimKey("sifUpGod");
    ForeignKey fk;
    // Both foreign keys reference upisGodine, so the fourth argument gives each a distinct role
    // name, stariUpisGodine and noviUpisGodine. Each KeyPair maps its own local column to
    // upisGodine's sifUpGod.
    fk = new ForeignKey("fkRjesPrelazSmStariUpisGodine", "rjesPrelazSm", "upisGodine", "stariUpisGodine");
    fk.addKeyPair(new KeyPair("sifUpGodStari", "sifUpGod"));
    addForKey(fk);
    fk = new ForeignKey("fkRjesPrelazSmNoviUpisGodine", "rjesPrelazSm", "upisGodine", "noviUpisGodine");
    fk.addKeyPair(new KeyPair("sifUpGodNovi", "sifUpGod"));
    addForKey(fk);
  }
}
