/*
 * Describes cumLaude: a SMALLINT key oznCumLaude with the CHAR columns latNazCumLaude (40) and
 * nazCumLaude (100). Unlike the CHAR ozn columns elsewhere, this ozn key is numeric.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>cumLaude</b>.
 */
public class CumLaudeTable extends DbTable {

  public CumLaudeTable() {
    setName("cumLaude");
    addDbField(new DbField(Types.CHAR, "latNazCumLaude", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazCumLaude", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "oznCumLaude", false, 4, "###0", false));
    addPrimKey("oznCumLaude");
  }
}
