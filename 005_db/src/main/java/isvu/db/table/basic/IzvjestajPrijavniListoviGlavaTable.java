/*
 * Describes the izvjestajPrijavniListoviGlava table, a header keyed only by sifVU, so there is one
 * row per institution, with akGodina as its other column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izvjestajPrijavniListoviGlava</b>.
 */
public class IzvjestajPrijavniListoviGlavaTable extends DbTable {

  public IzvjestajPrijavniListoviGlavaTable() {
    setName("izvjestajPrijavniListoviGlava");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
  }
}
