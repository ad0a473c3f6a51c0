/*
 * Describes the skolarinaVU table. The constructor names it and registers the amount column
 * iznosSkolarina plus four code columns that together form the primary key. It adds no foreign
 * keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>skolarinaVU</b>: iznos školarine studija visokog učilišta u akademskoj godini za
 * temelj financiranja.
 */
public class SkolarinaVUTable extends DbTable {

  public SkolarinaVUTable() {
    setName("skolarinaVU");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", false, 4, "###0", false));
    // The 8 and 2 match the pattern #####0.00: six integer positions plus two fraction positions
    // give 6 + 2 = 8 digits, so the largest value the pattern lays out is 999999.99.
    addDbField(new DbField(Types.DECIMAL, "iznosSkolarina", true, 8, 2, "#####0.00", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    addPrimKey("sifTemeljFin");
  }
}
