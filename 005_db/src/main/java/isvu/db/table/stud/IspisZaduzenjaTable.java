/*
 * Defines the ispisZaduzenja table with four columns; the DECIMAL(4,1) column iznos is its only
 * primary-key column.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ispisZaduzenja</b>.
 */
public class IspisZaduzenjaTable extends DbTable {

  public IspisZaduzenjaTable() {
    setName("ispisZaduzenja");
    // The pattern ##0.0 gives three integer places and one decimal, so values range up to 999.9.
    addDbField(new DbField(Types.DECIMAL, "iznos", false, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.CHAR, "model", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "pozivNaBroj", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "ziroRacun", true, 40, 0, true));
    addPrimKey("iznos");
  }
}
