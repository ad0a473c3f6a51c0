/*
 * Describes ponudaIzbGrupa, keyed by sifIzbGrupa and sifNasProgSmjer, with no foreign keys.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ponudaIzbGrupa</b>.
 */
public class PonudaIzbGrupaTable extends DbTable {

  public PonudaIzbGrupaTable() {
    setName("ponudaIzbGrupa");
    addDbField(new DbField(Types.CHAR, "opisPravilo", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifNasProgSmjer", false, 6, "#####0", false));
    // akGodina passes true as its third argument and is not in the key, so each pairing of
    // sifIzbGrupa and sifNasProgSmjer carries a single akGodina.
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addPrimKey("sifIzbGrupa");
    addPrimKey("sifNasProgSmjer");
  }
}
