/*
 * Describes optPredIKomp, keyed only by sifOptPredIKomp and declaring no foreign keys.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>optPredIKomp</b>.
 */
public class OptPredIKompTable extends DbTable {

  public OptPredIKompTable() {
    setName("optPredIKomp");
    // These four columns pass true as their third argument; only the key column below passes
    // false.
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    // DECIMAL with 4 and 1 and the pattern "##0.0": four digits, one of them after the point, as
    // in 999.9.
    addDbField(new DbField(Types.DECIMAL, "ECTSBod", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.INTEGER, "sifOptPredIKomp", false, 6, "#####0", false));
    addPrimKey("sifOptPredIKomp");
  }
}
