/*
 * Describes AAIVrstaPovezanost. Its integer key sifVrPovezanost is referenced by
 * AAIPovezanostGlava and AAIParamVUVrPovezanost, and nazivPovezanost and podrzanaUISVU are CHAR
 * columns of 100 and 40.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>AAIVrstaPovezanost</b>.
 */
public class AAIVrstaPovezanostTable extends DbTable {

  public AAIVrstaPovezanostTable() {
    setName("AAIVrstaPovezanost");
    addDbField(new DbField(Types.CHAR, "nazivPovezanost", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVrPovezanost", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "podrzanaUISVU", true, 40, 0, true));
    addPrimKey("sifVrPovezanost");
  }
}
