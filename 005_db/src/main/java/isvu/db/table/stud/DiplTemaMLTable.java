/*
 * Defines the diplTemaML table with one INTEGER column, sifDiplTemaML, which is also its whole
 * primary key; there are no foreign keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>diplTemaML</b>.
 */
public class DiplTemaMLTable extends DbTable {

  public DiplTemaMLTable() {
    setName("diplTemaML");
    addDbField(new DbField(Types.INTEGER, "sifDiplTemaML", false, 6, "#####0", false));
    addPrimKey("sifDiplTemaML");
  }
}
