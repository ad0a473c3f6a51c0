/*
 * Maps admParamVU, which holds one row per sifVU. The constructor adds ten columns, makes sifVU
 * the sole primary key and ties it to sifOrgJed in orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class AdmParamVUTable
    extends DbTable
{

  public AdmParamVUTable()
  {
    setName("admParamVU");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datISVU",
                           false));
    addDbField(new DbField(Types.CHAR, "prefixJMBAG", false, 4, 0, true));
    // The two TIMESTAMP columns use a different constructor form. It takes the display pattern
    // dd.MM.yyyy HH:mm (day, month and four-digit year, then hours and minutes), followed by two
    // further numbers.
    addDbField(new DbField(Types.TIMESTAMP, "datStudUISVU",
                           true, "dd.MM.yyyy HH:mm", 0, 4));
    addDbField(new DbField(Types.TIMESTAMP, "datPDSStudUISVU",
                           true, "dd.MM.yyyy HH:mm", 0, 4));
    addDbField(new DbField(Types.CHAR, "AAIenabled", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "aktivanVU", false, 1, 1, true));
    addDbField(new DbField(Types.DATE, "datUgovorISVU",
                           true));
    addDbField(new DbField(Types.CHAR, "urBrojUgovorISVU", true, 15, 0, true));
    addDbField(new DbField(Types.CHAR, "AAIAuthEnabled", false, 1, 0, true));
    addPrimKey("sifVU");
    ForeignKey lForKey = new ForeignKey("fkAdmParamVUVU",
                                        "admParamVU", "orgJed", "orgJed");
    // The key pair maps sifVU to sifOrgJed, so the local and referenced column names differ.
    lForKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(lForKey);
  }
}
