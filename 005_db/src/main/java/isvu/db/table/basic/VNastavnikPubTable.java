/*
 * Declares vNastavnikPub, keyed by the five-character oznOsoba, with two 40-character name
 * columns; vNastavnikUstPub refers to it through oznOsoba.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vNastavnikPub</b>.
 */
public class VNastavnikPubTable extends DbTable {

  public VNastavnikPubTable() {
    setName("vNastavnikPub");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOsoba", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezOsoba", true, 40, 0, true));
    addPrimKey("oznOsoba");
  }
}
