package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>djelIspitPov</b>.
 */
public class DjelIspitPovTable extends DbTable {

  public DjelIspitPovTable() {
    setName("djelIspitPov");
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIspitPov", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifTerminIspitPov", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznOsobaOdluka", true, 5, 0, true));
    addPrimKey("rbrIspitPov");
  }
}
