/*
 * Describes the kompIzvPred table, which holds the numbered components of a subject delivery. Each
 * component has an ECTSBod value of type DECIMAL(4,1), at most 999.9. Rows are keyed by (sifPred,
 * rbrIzvedba, rbrKompIzvPred), and the first two columns must match a delivery in izvPred.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>kompIzvPred</b>.
 */
public class KompIzvPredTable extends DbTable {

  public KompIzvPredTable() {
    setName("kompIzvPred");
    addDbField(new DbField(Types.DECIMAL, "ECTSBod", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    ForeignKey fk;
    fk = new ForeignKey("fkKompIzvPredIzvPred", "kompIzvPred", "izvPred", "izvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    addForKey(fk);
  }
}
