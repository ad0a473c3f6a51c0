/*
 * Describes the indUpis table, a code list keyed by the INTEGER sifIndUpis with a description of
 * up to 240 characters. izracunPartStudAkGodPPU refers to it.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>indUpis</b>.
 */
public class IndUpisTable extends DbTable {

  public IndUpisTable() {
    setName("indUpis");
    addDbField(new DbField(Types.CHAR, "opisIndUpis", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIndUpis", false, 6, "#####0", false));
    addPrimKey("sifIndUpis");
  }
}
