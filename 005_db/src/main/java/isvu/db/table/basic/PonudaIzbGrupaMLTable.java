/*
 * Declares ponudaIzbGrupaML keyed by oznJezik alone, so it holds at most one row per language
 * code. sifNasProgSmjer and sifIzbGrupa are plain columns, outside the key and without foreign
 * keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ponudaIzbGrupaML</b>.
 */
public class PonudaIzbGrupaMLTable extends DbTable {

  public PonudaIzbGrupaMLTable() {
    setName("ponudaIzbGrupaML");
    addDbField(new DbField(Types.INTEGER, "sifNasProgSmjer", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "opisPravilo", true, 240, 0, true));
    addPrimKey("oznJezik");
  }
}
