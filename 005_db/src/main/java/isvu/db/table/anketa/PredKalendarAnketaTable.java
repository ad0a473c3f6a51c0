/*
 * Describes predKalendarAnketa, which has eight columns. sifPred, sifAnketa, rbrIzvedba,
 * rbrKompIzvPred and sifVU form a five-column primary key, and the constructor declares no foreign
 * keys.
 */
package isvu.db.table.anketa;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>predKalendarAnketa</b>.
 */
public class PredKalendarAnketaTable extends DbTable {

  public PredKalendarAnketaTable() {
    setName("predKalendarAnketa");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifAnketa", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    // akGodina, rbrELUstNast and oznElUstNast stay outside the key and are the only columns passed
    // true as the third argument. In smjerKalendarAnketa and vrNastKalendarAnketa the same-named
    // columns are key columns.
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrELUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addPrimKey("sifPred");
    addPrimKey("sifAnketa");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("sifVU");
  }
}
