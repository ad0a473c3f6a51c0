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
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "maxBrojStud", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "napomenaUpisStudomat", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addPrimKey("rbrIzvedba");
    addPrimKey("sifPred");
  }
}
