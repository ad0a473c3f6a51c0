package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izbGrupaPredOpt</b>.
 */
public class IzbGrupaPredOptTable extends DbTable {

  public IzbGrupaPredOptTable() {
    setName("izbGrupaPredOpt");
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addPrimKey("rbrIzvedba");
    addPrimKey("sifPred");
  }
}
