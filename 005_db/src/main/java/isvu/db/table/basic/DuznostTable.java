/*
 * Describes duznost: a SMALLINT key sifDuznost and four CHAR columns in two pairs, kratNazDuznostM
 * with nazDuznostM and kratNazDuznostZ with nazDuznostZ. In each pair the sizes are 40 and 100.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>duznost</b>.
 */
public class DuznostTable extends DbTable {

  public DuznostTable() {
    setName("duznost");
    addDbField(new DbField(Types.CHAR, "kratNazDuznostM", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazDuznostM", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "kratNazDuznostZ", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazDuznostZ", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifDuznost", false, 4, "###0", false));
    addPrimKey("sifDuznost");
  }
}
