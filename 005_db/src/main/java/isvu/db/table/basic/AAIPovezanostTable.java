/*
 * Maps AAIPovezanost, a table keyed by the three columns sifVrPovezanost, AAIkorisnickaOznaka and
 * sifVU, and declares three foreign keys from it.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class AAIPovezanostTable
    extends DbTable
{

  public AAIPovezanostTable()
  {
    setName("AAIPovezanost");
    addDbField(new DbField(Types.INTEGER, "sifVrPovezanost",
                           false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "AAIkorisnickaOznaka",
                           false, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU",
                           false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "temeljnaPovezanost",
                           false, 1, 0, true));
    addDbField(new DbField(Types.DATE, "datIstekaTemPov",
                           true));
    // The primary key follows column order. AAIkorisnickaOznaka is the only key column that no
    // foreign key covers.
    addPrimKey("sifVrPovezanost");
    addPrimKey("AAIkorisnickaOznaka");
    addPrimKey("sifVU");
    ForeignKey lForKey = new ForeignKey("fkAAIPovezanostAAIVrstaPovezanost",
                                        "AAIPovezanost",
                                        "AAIVrstaPovezanost", "AAIVrstaPovezanost");
    lForKey.addKeyPair(new KeyPair("sifVrPovezanost", "sifVrPovezanost"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAAIPovezanostOrgJed", "AAIPovezanost",
                             "orgJed", "orgJed");
    // sifVU is matched to sifOrgJed of orgJed, so a sifVU value must exist as an orgJed sifOrgJed.
    lForKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(lForKey);
    // This composite key puts two pairs into one ForeignKey, sifVU first, so both columns together
    // reference AAIPovezanostGlava. The same two columns also feed the single-column keys above.
    lForKey = new ForeignKey("fkAAIPovezanostAAIPovezanostGlava",
                             "AAIPovezanost",
                             "AAIPovezanostGlava", "AAIPovezanostGlava");
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("sifVrPovezanost", "sifVrPovezanost"));
    addForKey(lForKey);
  }
}
