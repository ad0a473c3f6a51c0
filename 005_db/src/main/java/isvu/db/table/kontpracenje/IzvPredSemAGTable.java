/*
 * Describes izvPredSemAG: six columns, four of which form the primary key (akGodina, rbrElUstNast,
 * rbrIzvedba, sifPred). provjeraKP references this table through those same four names.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>izvPredSemAG</b>.
 */
public class IzvPredSemAGTable extends DbTable {

  public IzvPredSemAGTable() {
    setName("izvPredSemAG");
    addDbField(new DbField(Types.CHAR, "zakljucanoPracenje", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // sifVU and zakljucanoPracenje stay outside the key. Changing them does not touch the columns
    // that provjeraKP's foreign key matches on.
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("rbrIzvedba");
    addPrimKey("sifPred");
  }
}
