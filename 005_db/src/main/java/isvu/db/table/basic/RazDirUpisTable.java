/*
 * Declares the razDirUpis lookup table keyed by the SMALLINT sifRazDirUpis, which
 * RezultatRazredTable references through a column of the same name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>razDirUpis</b>.
 */
public class RazDirUpisTable extends DbTable {

  public RazDirUpisTable() {
    setName("razDirUpis");
    addDbField(new DbField(Types.CHAR, "opisRazDirUpis", true, 240, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifRazDirUpis", false, 4, "###0", false));
    addPrimKey("sifRazDirUpis");
  }
}
