/*
 * Describes the studijProgram lookup table: an INTEGER code sifStudijProgram as key and a
 * 100-character name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>studijProgram</b>.
 */
public class StudijProgramTable extends DbTable {

  public StudijProgramTable() {
    setName("studijProgram");
    addDbField(new DbField(Types.INTEGER, "sifStudijProgram", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazStudijProgram", true, 100, 0, true));
    addPrimKey("sifStudijProgram");
  }
}
