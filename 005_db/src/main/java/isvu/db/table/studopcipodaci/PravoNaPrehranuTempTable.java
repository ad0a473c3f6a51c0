/*
 * Describes the pravoNaPrehranuTemp table: seven columns keyed by sifVU alone, so the table holds
 * at most one row per sifVU value.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>pravoNaPrehranuTemp</b>.
 */
public class PravoNaPrehranuTempTable extends DbTable {

  public PravoNaPrehranuTempTable() {
    setName("pravoNaPrehranuTemp");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazOrgJed", true, 120, 0, true));
    // DATE columns use the three-argument DbField constructor, which takes no size or display
    // pattern.
    addDbField(new DbField(Types.DATE, "datumUpisa", true));
    addDbField(new DbField(Types.SMALLINT, "sifNivoaPrava", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datPravaOd", true));
    addDbField(new DbField(Types.DATE, "datPravaDo", true));
    addDbField(new DbField(Types.CHAR, "clearWrapperFields", true, 40, 0, true));
    addPrimKey("sifVU");
  }
}
