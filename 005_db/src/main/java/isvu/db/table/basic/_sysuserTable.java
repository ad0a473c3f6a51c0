/*
 * Declares _sysuser with its 8-character key login_name as its only column; vOsobaPub refers to it
 * through fkOsobaSysUser.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>_sysuser</b>.
 */
public class _sysuserTable extends DbTable {

  public _sysuserTable() {
    setName("_sysuser");
    addDbField(new DbField(Types.CHAR, "login_name", false, 8, 0, true));
    addPrimKey("login_name");
  }
}
