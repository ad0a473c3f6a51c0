/*
 * Describes table nivoPravaVlasnikP with SMALLINT key sifNivoaPrava and CHAR(100) nazNivoaPrava.
 * The name column is registered first, and the key column is chosen by name.
 */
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
    addDbField(new DbField(Types.CHAR, "nazNivoaPrava", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifNivoaPrava", false, 4, "###0", false));
    addPrimKey("sifNivoaPrava");
  }
}
