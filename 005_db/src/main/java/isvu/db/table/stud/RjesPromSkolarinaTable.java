/*
 * Describes table rjesPromSkolarina: the constructor names it, adds thirteen columns, keys it on
 * sifVU, JMBAG and paralelniStudij and adds foreign keys to studVU and vrRjesPromSkolarina. It
 * uses the same three-column key and the same studVU link as RjesGlavniStudijTable.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesPromSkolarina</b>.
 */
public class RjesPromSkolarinaTable extends DbTable {

  public RjesPromSkolarinaTable() {
    setName("rjesPromSkolarina");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    // Precision 8 and scale 2 match '#####0.00', six integer places plus two decimal places.
    addDbField(new DbField(Types.DECIMAL, "iznosPromjena", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "opisRjesenje", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    // sifRazlogPromSkola is the only link to vrRjesPromSkolarina; opisRazlogPromSkola sits beside
    // it as a plain 240-character column.
    addDbField(new DbField(Types.INTEGER, "sifRazlogPromSkola", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "vrTran", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "opisRazlogPromSkola", true, 240, 0, true));
    // akGodina and nastGodina are outside the key, so a new year for the same sifVU, JMBAG and
    // paralelniStudij cannot add a second row.
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    fk = new ForeignKey("fkRjesPromSkolarinaStudVU", "rjesPromSkolarina", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkRjesPromSkolarinaVrRjesPromSkolarina", "rjesPromSkolarina", "vrRjesPromSkolarina", "vrRjesPromSkolarina");
    fk.addKeyPair(new KeyPair("sifRazlogPromSkola", "sifRazlogPromSkola"));
    addForKey(fk);
  }
}
