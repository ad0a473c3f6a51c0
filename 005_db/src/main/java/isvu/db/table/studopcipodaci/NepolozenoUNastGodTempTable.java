/*
 * Describes _nepolozenoUNastGodTemp: eight columns, keyed by sifVU, JMBAG, paralelniStudij and
 * nastGodina, with no foreign keys. It has the same shape as _nepolozenoUAkGodTemp, with
 * nastGodina in place of akGodina.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>_nepolozenoUNastGodTemp</b>.
 */
public class NepolozenoUNastGodTempTable extends DbTable {

  public NepolozenoUNastGodTempTable() {
    setName("_nepolozenoUNastGodTemp");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "satiUNastGod", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "predUNastGod", true, 6, "#####0", false));
    // ectsUNastGod is DECIMAL with size 5 and scale 1, which matches the pattern ###0.0: four
    // integer places and one decimal place.
    addDbField(new DbField(Types.DECIMAL, "ectsUNastGod", true, 5, 1, "###0.0", false));
    addDbField(new DbField(Types.CHAR, "zaPraviloPrijenos", true, 1, 0, true));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    addPrimKey("nastGodina");
  }
}
