/*
 * Describes the indUpisaGodineP table, a code list keyed by the INTEGER sifIndUpisaGodineP with a
 * name of up to 100 characters and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>indUpisaGodineP</b>.
 */
public class IndUpisaGodinePTable extends DbTable {

  public IndUpisaGodinePTable() {
    setName("indUpisaGodineP");
    addDbField(new DbField(Types.INTEGER, "sifIndUpisaGodineP", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazIndUpisaGodineP", true, 100, 0, true));
    addPrimKey("sifIndUpisaGodineP");
  }
}
