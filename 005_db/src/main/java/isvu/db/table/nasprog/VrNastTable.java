/*
 * Describes vrNast, keyed by the three-character oznVrNast; the other five CHAR columns pass true
 * as their third argument.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrNast</b>.
 */
public class VrNastTable extends DbTable {

  public VrNastTable() {
    setName("vrNast");
    addDbField(new DbField(Types.CHAR, "norNasGrupa", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "normaSat", true, 40, 0, true));
    // This has the same length of 3 as oznVrNast in grupaZaNastPred, which refers to vrNastVU
    // rather than to this table.
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "komentar", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "kratVrNast", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazVrNast", true, 100, 0, true));
    addPrimKey("oznVrNast");
  }
}
