/*
 * Describes akStup: a SMALLINT key sifAkStup with the CHAR columns kratAkStup (40) and nazAkStup
 * (100), and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>akStup</b>.
 */
public class AkStupTable extends DbTable {

  public AkStupTable() {
    setName("akStup");
    addDbField(new DbField(Types.SMALLINT, "sifAkStup", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "kratAkStup", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazAkStup", true, 100, 0, true));
    addPrimKey("sifAkStup");
  }
}
