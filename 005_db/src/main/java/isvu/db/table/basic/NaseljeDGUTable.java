/*
 * Describes table naseljeDGU: an INTEGER key sifNaseljeDGU, a CHAR(100) nazNaseljeDGU, and
 * sifGradOpcinaDGU, which a foreign key ties to gradOpcinaDGU.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>naseljeDGU</b>.
 */
public class NaseljeDGUTable extends DbTable {

  public NaseljeDGUTable() {
    setName("naseljeDGU");
    addDbField(new DbField(Types.INTEGER, "sifNaseljeDGU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazNaseljeDGU", true, 100, 0, true));
    // Unlike the other non-key foreign-key columns in these tables, sifGradOpcinaDGU passes false
    // as the third argument, the same as the key column.
    addDbField(new DbField(Types.INTEGER, "sifGradOpcinaDGU", false, 6, "#####0", false));
    addPrimKey("sifNaseljeDGU");
    ForeignKey fk;
    fk = new ForeignKey("fkNaseljeDGUGradOpcinaDGU", "naseljeDGU", "gradOpcinaDGU", "gradOpcinaDGU");
    fk.addKeyPair(new KeyPair("sifGradOpcinaDGU", "sifGradOpcinaDGU"));
    addForKey(fk);
  }
}
