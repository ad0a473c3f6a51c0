/*
 * Describes studZaAnketa. JMBAG is joined with sifVU, sifAnketa, akGodina, oznElUstNast and
 * rbrElUstNast in a six-column primary key, and addWrapperField is the sole column outside it.
 */
package isvu.db.table.anketa;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>studZaAnketa</b>.
 */
public class StudZaAnketaTable extends DbTable {

  public StudZaAnketaTable() {
    setName("studZaAnketa");
    // JMBAG is CHAR(10), the same size used for the JMBAG key column of dodECTSStudStudijVU.
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifAnketa", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "addWrapperField", true, 40, 0, true));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("sifAnketa");
    addPrimKey("akGodina");
    addPrimKey("oznElUstNast");
    addPrimKey("rbrElUstNast");
  }
}
