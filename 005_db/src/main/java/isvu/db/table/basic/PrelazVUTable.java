/*
 * Declares prelazVU, keyed by JMBAG plus sifVU. The same pair forms its foreign key to studVU, so
 * each studVU row has at most one row here. sifVUPrel references orgJed under a different column
 * name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>prelazVU</b>.
 */
public class PrelazVUTable extends DbTable {

  public PrelazVUTable() {
    setName("prelazVU");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUPrel", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datUpisVUPrel", true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "iskoristioNaVUPrel", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "trajeStudij", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVrDodPodPrelazVU", true, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkPrelazVUOrgJed", "prelazVU", "orgJed", "orgJed");
    // KeyPair takes the local column first and the referenced column second, as the mapping of
    // sifVUPrel to orgJed's sifOrgJed shows.
    fk.addKeyPair(new KeyPair("sifVUPrel", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkPrelazVUStudVU", "prelazVU", "studVU", "studVU");
    // These key pairs list JMBAG before sifVU, the same order as the addPrimKey calls above.
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
