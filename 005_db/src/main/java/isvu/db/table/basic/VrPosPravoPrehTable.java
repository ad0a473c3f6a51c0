/*
 * Declares the vrPosPravoPreh table as an integer key, sifVrPosPravoPreh, plus a 240-character
 * description column, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrPosPravoPreh</b>.
 */
public class VrPosPravoPrehTable extends DbTable {

  public VrPosPravoPrehTable() {
    setName("vrPosPravoPreh");
    addDbField(new DbField(Types.INTEGER, "sifVrPosPravoPreh", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisVrPosPravoPreh", true, 240, 0, true));
    addPrimKey("sifVrPosPravoPreh");
  }
}
