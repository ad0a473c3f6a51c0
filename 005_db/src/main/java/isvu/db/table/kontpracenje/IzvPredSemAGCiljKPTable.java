/*
 * Describes izvPredSemAGCiljKP, a two-column table whose primary key is both columns. Each
 * sifIzvPredSemAG and rbrCiljKP pair therefore appears once, and the table declares no foreign key
 * of its own.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izvPredSemAGCiljKP</b>.
 */
public class IzvPredSemAGCiljKPTable extends DbTable {

  public IzvPredSemAGCiljKPTable() {
    setName("izvPredSemAGCiljKP");
    addDbField(new DbField(Types.INTEGER, "sifIzvPredSemAG", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrCiljKP", false, 4, "###0", false));
    addPrimKey("sifIzvPredSemAG");
    addPrimKey("rbrCiljKP");
  }
}
