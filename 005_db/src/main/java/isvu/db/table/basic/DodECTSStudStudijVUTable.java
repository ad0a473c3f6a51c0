/*
 * Describes dodECTSStudStudijVU, keyed by JMBAG, sifVU and paralelniStudij. A single three-column
 * foreign key links it to studStudijVU using the same three names.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>dodECTSStudStudijVU</b>.
 */
public class DodECTSStudStudijVUTable extends DbTable {

  public DodECTSStudStudijVUTable() {
    setName("dodECTSStudStudijVU");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    // dodECTSBod is DECIMAL with length 8 and scale 2, and its "#####0.00" pattern has two
    // positions after the point to match that scale.
    addDbField(new DbField(Types.DECIMAL, "dodECTSBod", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "opisDodECTS", true, 240, 0, true));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    // All three key columns are also the link columns, so each row extends exactly one
    // studStudijVU row.
    fk = new ForeignKey("fkDodECTSStudStudijVUStudStudijVU", "dodECTSStudStudijVU", "studStudijVU", "studStudijVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
  }
}
