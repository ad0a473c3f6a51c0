/*
 * Describes the grupaStudij table, a code list whose only primary key is a SMALLINT code, paired
 * with a name of up to 100 characters.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>grupaStudij</b> (grupacija studija).
 */
public class GrupaStudijTable extends DbTable {

  public GrupaStudijTable() {
    setName("grupaStudij");
    addDbField(new DbField(Types.SMALLINT, "sifGrupaStudij", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nazGrupaStudij", true, 100, 0, true));
    addPrimKey("sifGrupaStudij");
  }
}
