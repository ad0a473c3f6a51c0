/*
 * Describes the tipKategorijaObveze lookup table, whose key sifTipKategorijaObveze is a
 * three-character CHAR code rather than a number, next to a 100-character name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>tipKategorijaObveze</b>.
 */
public class TipKategorijaObvezeTable extends DbTable {

  public TipKategorijaObvezeTable() {
    setName("tipKategorijaObveze");
    addDbField(new DbField(Types.CHAR, "nazTipKategorijaObveze", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "sifTipKategorijaObveze", false, 3, 0, true));
    addPrimKey("sifTipKategorijaObveze");
  }
}
