/*
 * Describes table ocjenaIspitPov, keyed by JMBAG, datumRok and sifPred, with sifOcjena and
 * sifTerminIspitPov alongside. No foreign keys are declared, so neither of those columns is linked
 * here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ocjenaIspitPov</b>.
 */
public class OcjenaIspitPovTable extends DbTable {

  public OcjenaIspitPovTable() {
    setName("ocjenaIspitPov");
    // sifOcjena passes true here, whereas in table ocjena it is the key and passes false.
    addDbField(new DbField(Types.SMALLINT, "sifOcjena", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifTerminIspitPov", true, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("datumRok");
    addPrimKey("sifPred");
  }
}
