/*
 * Declares rjesFin, keyed by sifTemeljFinNovo, which is also its only foreign key and points at
 * temeljFinStudij's sifTemeljFin, so each temeljFinStudij row has at most one rjesFin row.
 * sifUpGodStari is stored without a foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesFin</b>.
 */
public class RjesFinTable extends DbTable {

  public RjesFinTable() {
    setName("rjesFin");
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifTemeljFinNovo", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRjesFin", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUpGodStari", true, 6, "#####0", false));
    addPrimKey("sifTemeljFinNovo");
    ForeignKey fk;
    fk = new ForeignKey("fkRjesFinTemeljFinStudij", "rjesFin", "temeljFinStudij", "temeljFinStudij");
    fk.addKeyPair(new KeyPair("sifTemeljFinNovo", "sifTemeljFin"));
    addForKey(fk);
  }
}
