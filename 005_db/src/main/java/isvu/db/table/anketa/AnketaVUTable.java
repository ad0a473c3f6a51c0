/*
 * Describes the kalendarAnketa table to the DbTable framework. Its constructor registers seven
 * columns, a five-column primary key and two foreign keys, one into element and one into orgJed.
 */
package isvu.db.table.anketa;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class AnketaVUTable
    extends DbTable
{

  public AnketaVUTable()
  {
    setName("kalendarAnketa");
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifAnketa", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznElustNast", false, 1, 1, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 1, "0", false));
    addDbField(new DbField(Types.DATE, "datumOd", true));
    addDbField(new DbField(Types.DATE, "datumDo", true));
    // The primary key is the first five columns, in declaration order. Only datumOd and datumDo
    // carry true as the flag after the column name.
    addPrimKey("sifOrgJed");
    addPrimKey("sifAnketa");
    addPrimKey("akGodina");
    addPrimKey("oznElustNast");
    addPrimKey("rbrElUstNast");
    ForeignKey lForKey = new ForeignKey("fkKalendarAnketaElement",
                                        "kalendarAnketa", "element", "element");
    // sifAnketa is matched to sifElement of element, so the column names on the two sides differ.
    lForKey.addKeyPair(new KeyPair("sifAnketa", "sifElement"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkKalendarAnketaOrgJed", "kalendarAnketa",
                             "orgJed", "orgJed");
    lForKey.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(lForKey);
  }
}
