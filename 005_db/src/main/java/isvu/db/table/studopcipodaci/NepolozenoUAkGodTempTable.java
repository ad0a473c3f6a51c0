/*
 * Describes _nepolozenoUAkGodTemp: eight columns, keyed by sifVU, JMBAG, paralelniStudij and
 * akGodina, with no foreign keys.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>_nepolozenoUAkGodTemp</b>.
 */
public class NepolozenoUAkGodTempTable extends DbTable {

  public NepolozenoUAkGodTempTable() {
    setName("_nepolozenoUAkGodTemp");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "satiUAkGod", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "predUAkGod", true, 6, "#####0", false));
    // ectsUAkGod is DECIMAL with size 5 and scale 1, which matches the pattern ###0.0: four
    // integer places and one decimal place.
    addDbField(new DbField(Types.DECIMAL, "ectsUAkGod", true, 5, 1, "###0.0", false));
    // zaPraviloPrijenos is a one-character CHAR outside the key, passed true in the third position
    // like the three count columns.
    addDbField(new DbField(Types.CHAR, "zaPraviloPrijenos", true, 1, 0, true));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    addPrimKey("akGodina");
  }
}
