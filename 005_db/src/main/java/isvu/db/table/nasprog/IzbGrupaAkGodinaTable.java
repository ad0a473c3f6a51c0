package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izbGrupaAkGodina</b>.
 */
public class IzbGrupaAkGodinaTable extends DbTable {

  public IzbGrupaAkGodinaTable() {
    setName("izbGrupaAkGodina");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "izbGrupa", true, 40, 0, true));
    addPrimKey("akGodina");
  }
}
