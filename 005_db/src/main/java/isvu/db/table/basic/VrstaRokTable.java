/*
 * Declares vrstaRok, keyed by the one-character oznVrstaRok, with a 240-character description and
 * a 40-character zaStudomat column; predIspitGrupaUsmeni has a column with the same name and
 * width.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrstaRok</b>.
 */
public class VrstaRokTable extends DbTable {

  public VrstaRokTable() {
    setName("vrstaRok");
    addDbField(new DbField(Types.CHAR, "opisVrstaRok", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "zaStudomat", true, 40, 0, true));
    addPrimKey("oznVrstaRok");
  }
}
