/*
 * Maps diplStudIzborGlava, keyed by sifVU, sifSmjer, JMBAG and paralelniStudij, and links it to
 * smjer, studStudijVU and stud.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class DiplStudIzborGlavaTable
    extends DbTable
{

  public DiplStudIzborGlavaTable()
  {
    setName("diplStudIzborGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 1, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));
    // Every column is part of the primary key, so a row holds nothing beyond its key.
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    // The smjer key takes the sifVU and sifSmjer pair, the first two primary key columns.
    ForeignKey lForKey = new ForeignKey("fkDiplStudIzborGlavaSmjer",
                                        "diplStudIzborGlava", "smjer", "smjer");
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(lForKey);
    // JMBAG is checked twice: against studStudijVU together with sifVU and paralelniStudij, and on
    // its own against stud below.
    lForKey = new ForeignKey("fkDiplStudIzborGlavaStudStudijVU",
                             "diplStudIzborGlava", "studStudijVU", "studStudijVU");
    lForKey.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkDiplStudIzborGlavaStud",
                             "diplStudIzborGlava",
                             "stud", "stud");
    lForKey.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(lForKey);
  }
}
