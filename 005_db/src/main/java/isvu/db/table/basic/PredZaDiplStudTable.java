/*
 * Declares predZaDiplStud keyed by the integer sifPred, with an 8-character kratPred and a
 * 200-character nazPred. No foreign key is declared here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>predZaDiplStud</b>.
 */
public class PredZaDiplStudTable extends DbTable {

  public PredZaDiplStudTable() {
    setName("predZaDiplStud");
    addDbField(new DbField(Types.CHAR, "kratPred", true, 8, 0, true));
    addDbField(new DbField(Types.CHAR, "nazPred", true, 200, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addPrimKey("sifPred");
  }
}
