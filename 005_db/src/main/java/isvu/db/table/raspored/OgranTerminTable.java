/*
 * Defines the ogranTermin table with four numeric columns. sifPravilo, rbrDan and vrijemeOd
 * together form the primary key, and there are no foreign keys.
 */
package isvu.db.table.raspored;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ogranTermin</b>.
 */
public class OgranTerminTable extends DbTable {

  public OgranTerminTable() {
    setName("ogranTermin");
    addDbField(new DbField(Types.INTEGER, "sifPravilo", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrDan", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "vrijemeOd", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "trajanje", true, 4, "###0", false));
    // Only trajanje lies outside the key, so one sifPravilo can hold several rows for the same
    // rbrDan as long as vrijemeOd differs.
    addPrimKey("sifPravilo");
    addPrimKey("rbrDan");
    addPrimKey("vrijemeOd");
  }
}
