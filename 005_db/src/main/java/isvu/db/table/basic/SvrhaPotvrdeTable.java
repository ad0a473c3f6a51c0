/*
 * Describes the svrhaPotvrde lookup table, keyed by sifSvrhaPotvrde. It holds a name and a
 * one-character aktivna flag. The key column is added last but is still the only key column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>svrhaPotvrde</b>.
 */
public class SvrhaPotvrdeTable extends DbTable {

  public SvrhaPotvrdeTable() {
    setName("svrhaPotvrde");
    addDbField(new DbField(Types.CHAR, "aktivna", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nazSvrhaPotvrde", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifSvrhaPotvrde", false, 6, "#####0", false));
    addPrimKey("sifSvrhaPotvrde");
  }
}
