/*
 * Describes predGrupaIzbGrupaGlava: three columns, all in the key, all passed false as their third
 * argument, and no foreign keys.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>predGrupaIzbGrupaGlava</b>.
 */
public class PredGrupaIzbGrupaGlavaTable extends DbTable {

  public PredGrupaIzbGrupaGlavaTable() {
    setName("predGrupaIzbGrupaGlava");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "pocRbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // The key order sifVU, akGodina, pocRbrElUstNast differs from the field order above.
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("pocRbrElUstNast");
  }
}
