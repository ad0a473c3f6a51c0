/*
 * Defines the prekid table, whose four columns together form the primary key, with no foreign
 * keys. One JMBAG, sifVU and paralelniStudij combination can therefore have one row per akGodina.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>prekid</b>: prekid studija studenta u akademskoj godini.
 */
public class PrekidTable extends DbTable {

  public PrekidTable() {
    setName("prekid");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("akGodina");
  }
}
