/*
 * Declares rbrElUstNast with a composite key of a one-character oznElUstNast and a SMALLINT rbr,
 * so the same rbr can recur under each oznElUstNast value.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>rbrElUstNast</b>.
 */
public class RbrElUstNastTable extends DbTable {

  public RbrElUstNastTable() {
    setName("rbrElUstNast");
    addDbField(new DbField(Types.CHAR, "nazRbrElUstNast", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbr", false, 4, "###0", false));
    addPrimKey("oznElUstNast");
    addPrimKey("rbr");
  }
}
