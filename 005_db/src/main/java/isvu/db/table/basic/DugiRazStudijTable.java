/*
 * Describes dugiRazStudij: a SMALLINT key sifRazStudij and a single CHAR(40) column
 * dugiNazivRazStudij, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>dugiRazStudij</b>.
 */
public class DugiRazStudijTable extends DbTable {

  public DugiRazStudijTable() {
    setName("dugiRazStudij");
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "dugiNazivRazStudij", true, 40, 0, true));
    addPrimKey("sifRazStudij");
  }
}
