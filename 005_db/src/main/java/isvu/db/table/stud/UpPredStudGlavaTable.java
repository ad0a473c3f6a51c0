/*
 * Describes upPredStudGlava, a one-column table keyed by the INTEGER sifUpPredStudGlava, which is
 * the column upPredStud links to.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>upPredStudGlava</b>.
 */
public class UpPredStudGlavaTable extends DbTable {

  public UpPredStudGlavaTable() {
    setName("upPredStudGlava");
    addDbField(new DbField(Types.INTEGER, "sifUpPredStudGlava", false, 6, "#####0", false));
    addPrimKey("sifUpPredStudGlava");
  }
}
