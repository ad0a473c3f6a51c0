/*
 * Declares the vrPraviloPrijenos table with its integer key sifVrPraviloPrijenos as its only
 * column, so each row is just a key value.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrPraviloPrijenos</b>.
 */
public class VrPraviloPrijenosTable extends DbTable {

  public VrPraviloPrijenosTable() {
    setName("vrPraviloPrijenos");
    addDbField(new DbField(Types.INTEGER, "sifVrPraviloPrijenos", false, 6, "#####0", false));
    addPrimKey("sifVrPraviloPrijenos");
  }
}
