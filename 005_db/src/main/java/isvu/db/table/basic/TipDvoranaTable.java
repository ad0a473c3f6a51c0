/*
 * Describes the tipDvorana lookup table: a SMALLINT code sifTipDvorana as key and a 60-character
 * name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>tipDvorana</b>.
 */
public class TipDvoranaTable extends DbTable {

  public TipDvoranaTable() {
    setName("tipDvorana");
    addDbField(new DbField(Types.SMALLINT, "sifTipDvorana", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nazTipDvorana", true, 60, 0, true));
    addPrimKey("sifTipDvorana");
  }
}
