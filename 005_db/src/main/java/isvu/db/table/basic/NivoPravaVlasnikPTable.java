package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>nivoPravaVlasnikP</b>.
 */
public class NivoPravaVlasnikPTable extends DbTable {

  public NivoPravaVlasnikPTable() {
    setName("nivoPravaVlasnikP");
    addDbField(new DbField(Types.CHAR, "nazNivoaPrava", false, 100, 0, true));
    addPrimKey("nazNivoaPrava");
  }
}
