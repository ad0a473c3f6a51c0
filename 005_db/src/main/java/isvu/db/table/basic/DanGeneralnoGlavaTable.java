/*
 * Maps danGeneralnoGlava, keyed by sifOrgJed and akGodina, with a lock procedure property and one
 * foreign key from sifOrgJed to orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class DanGeneralnoGlavaTable
    extends DbTable
{

  public DanGeneralnoGlavaTable()
  {
    setName("danGeneralnoGlava");
    // The lock procedure is named through the generic property setter under the key lock procedure
    // name.
    setTableProperty("lock procedure name", "lockDanGeneralnoGlava");
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addPrimKey("sifOrgJed");
    addPrimKey("akGodina");
    ForeignKey lForKey = new ForeignKey("fkDanGeneralnoGlavaOrgJed",
                                        "danGeneralnoGlava", "orgJed", "orgJed");
    lForKey.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(lForKey);
  }
}
