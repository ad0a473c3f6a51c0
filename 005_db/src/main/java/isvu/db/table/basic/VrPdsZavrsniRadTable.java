/*
 * Declares the vrPdsZavrsniRad table as a small-integer key, sifVrPdsZavrsniRad, and a
 * 100-character name column, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrPdsZavrsniRad</b>.
 */
public class VrPdsZavrsniRadTable extends DbTable {

  public VrPdsZavrsniRadTable() {
    setName("vrPdsZavrsniRad");
    addDbField(new DbField(Types.CHAR, "nazVrPdsZavrsniRad", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrPdsZavrsniRad", false, 4, "###0", false));
    addPrimKey("sifVrPdsZavrsniRad");
  }
}
