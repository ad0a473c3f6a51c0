/*
 * Describes the strSprema table. The constructor names it and registers sifStrSprema as a SMALLINT
 * primary key of width 4, with a short name of width 40 and a full name of width 100.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>strSprema</b>.
 */
public class StrSpremaTable extends DbTable {

  public StrSpremaTable() {
    setName("strSprema");
    addDbField(new DbField(Types.SMALLINT, "sifStrSprema", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "kratStrSprema", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazStrSprema", true, 100, 0, true));
    addPrimKey("sifStrSprema");
  }
}
