/*
 * Declares the vrDan table: an integer key sifVrDan, a 100-character name and a one-character
 * oznTipDan, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrDan</b>.
 */
public class VrDanTable extends DbTable {

  public VrDanTable() {
    setName("vrDan");
    addDbField(new DbField(Types.INTEGER, "sifVrDan", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazVrDan", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznTipDan", true, 1, 0, true));
    addPrimKey("sifVrDan");
  }
}
