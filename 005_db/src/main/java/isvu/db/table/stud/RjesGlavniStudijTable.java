/*
 * Describes table rjesGlavniStudij: the constructor names it, adds thirteen columns, keys it on
 * sifVU, JMBAG and paralelniStudij and adds one foreign key to studVU.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesGlavniStudij</b>.
 */
public class RjesGlavniStudijTable extends DbTable {

  public RjesGlavniStudijTable() {
    setName("rjesGlavniStudij");
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "opisRazlogPromjene", true, 240, 0, true));
    // paralelniStudij is a one-character key column, so for a given sifVU and JMBAG there can be
    // one row per distinct value of that character; paralelniStudijStari, by contrast, holds up to
    // 40 characters and is outside the key.
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudijStari", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "razlogPromjene", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazSmjerNovi", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "nazSmjerStari", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGlavniStudijNovi", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGlavniStudijStari", true, 10, 0, true));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    // Only JMBAG and sifVU are linked; paralelniStudij belongs to the key but to no foreign key.
    fk = new ForeignKey("fkRjesGlavniStudijStudVU", "rjesGlavniStudij", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
