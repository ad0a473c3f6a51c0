/*
 * Declares the uvjetiDohvataTemp table with eleven columns and rbrUvjet as its only primary key
 * column; it has no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>uvjetiDohvataTemp</b>.
 */
public class UvjetiDohvataTempTable extends DbTable {

  public UvjetiDohvataTempTable() {
    setName("uvjetiDohvataTemp");
    addDbField(new DbField(Types.CHAR, "uvjet", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrUvjet", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpPred", true, 6, "#####0", false));
    // rbrIzvedba and rbrKompIzvPred are the only columns here passed false as the third argument.
    // The key column rbrUvjet is passed true, so in this table that flag does not follow the
    // primary key.
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGrupa", true, 20, 0, true));
    addPrimKey("rbrUvjet");
  }
}
