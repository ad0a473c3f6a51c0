/*
 * Describes vrNastKalendarAnketa. oznVrNast, together with sifVU, sifAnketa, akGodina and the
 * oznElUstNast and rbrElUstNast pair, forms the six-column key, and addWrapperField lies outside
 * it. No foreign keys are declared.
 */
package isvu.db.table.anketa;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrNastKalendarAnketa</b>.
 */
public class VrNastKalendarAnketaTable extends DbTable {

  public VrNastKalendarAnketaTable() {
    setName("vrNastKalendarAnketa");
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifAnketa", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    // oznElUstNast is CHAR(1), the same size as the oznElUstNast key of elUstNast.
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "addWrapperField", true, 40, 0, true));
    addPrimKey("sifVU");
    addPrimKey("oznVrNast");
    addPrimKey("sifAnketa");
    addPrimKey("akGodina");
    addPrimKey("oznElUstNast");
    addPrimKey("rbrElUstNast");
  }
}
