/*
 * Describes the rtOrgJed table. The constructor names it and registers six columns, with
 * login_name and sifOrgJed together forming the primary key, so one login_name may appear once for
 * each sifOrgJed value.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>rtOrgJed</b>.
 */
public class RtOrgJedTable extends DbTable {

  public RtOrgJedTable() {
    setName("rtOrgJed");
    addDbField(new DbField(Types.CHAR, "login_name", false, 8, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.DATE, "datumLoginDo", true));
    addDbField(new DbField(Types.DATE, "datumLoginOd", true));
    addDbField(new DbField(Types.CHAR, "defLogin_name", true, 40, 0, true));
    addPrimKey("login_name");
    addPrimKey("sifOrgJed");
  }
}
