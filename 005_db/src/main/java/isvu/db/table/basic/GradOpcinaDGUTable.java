/*
 * Describes the gradOpcinaDGU table, a code list of entries keyed by sifGradOpcinaDGU. Each entry
 * must point to a row of zupanijaDGU through sifZupanijaDGU.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>gradOpcinaDGU</b>.
 */
public class GradOpcinaDGUTable extends DbTable {

  public GradOpcinaDGUTable() {
    setName("gradOpcinaDGU");
    addDbField(new DbField(Types.INTEGER, "sifGradOpcinaDGU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazGradOpcinaDGU", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifZupanijaDGU", false, 6, "#####0", false));
    addPrimKey("sifGradOpcinaDGU");
    ForeignKey fk;
    // The foreign key joins on the identically named column sifZupanijaDGU in zupanijaDGU.
    fk = new ForeignKey("fkGradOpcinaDGUZupanijaDGU", "gradOpcinaDGU", "zupanijaDGU", "zupanijaDGU");
    fk.addKeyPair(new KeyPair("sifZupanijaDGU", "sifZupanijaDGU"));
    addForKey(fk);
  }
}
