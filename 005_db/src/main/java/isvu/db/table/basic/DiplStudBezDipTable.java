/*
 * Maps diplStudBezDip with a four-column primary key and two composite foreign keys, into
 * studStudijVU and smjer, which overlap on sifVU.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class DiplStudBezDipTable
    extends DbTable
{

  public DiplStudBezDipTable()
  {
    setName("diplStudBezDip");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumZavrsetak",
                           false));
    // brDiploma is the only VARCHAR column and the only one with true as its flag.
    addDbField(new DbField(Types.VARCHAR, "brDiploma", true, 20, 0, false));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("sifSmjer");
    // The studStudijVU key uses three of the four key columns, JMBAG, sifVU and paralelniStudij,
    // in that pair order.
    ForeignKey lForKey = new ForeignKey("fkDiplStudBezDipStudStudijVU",
                                        "diplStudBezDip", "studStudijVU", "studStudijVU");
    lForKey.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(lForKey);
    // The smjer key reuses sifVU together with sifSmjer, so a row's sifVU must match in both
    // referenced tables at once.
    lForKey = new ForeignKey("fkDiplStudBezDipSmjer", "diplStudBezDip",
                             "smjer", "smjer");
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(lForKey);
  }
}
