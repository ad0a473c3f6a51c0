/*
 * Describes the sviSmjeroviStudDrugiDio table: six columns, keyed by sifSmjer alone, with no
 * foreign keys. Its column names, types, sizes and key are identical to those of
 * sviSmjeroviStudPrviDio and sviSmjeroviStud.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>sviSmjeroviStudDrugiDio</b>.
 */
public class SviSmjeroviStudDrugiDioTable extends DbTable {

  public SviSmjeroviStudDrugiDioTable() {
    setName("sviSmjeroviStudDrugiDio");
    addDbField(new DbField(Types.CHAR, "nazSmjer", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "nazTipSmjer", true, 20, 0, true));
    // sifSmjer is the only column passed false as the third argument, and it is the only key
    // column.
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTipSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIspisGrupa", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIspisSmjer", true, 4, "###0", false));
    addPrimKey("sifSmjer");
  }
}
