/*
 * Maps azvoOsoba, keyed by oznOsoba, and declares six foreign keys. They point to akStup, drzava
 * and strucniNaziv, twice to orgJed (through sifMatUstanova and sifIzmjenaUstanova), and once to
 * osoba. The ForeignKey variable is reassigned for each key, so each one is finished and added
 * before the next is created.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class AzvoOsobaTable
    extends DbTable
{

  public AzvoOsobaTable()
  {
    setName("azvoOsoba");
    // oznOsoba, the primary key, and oznOsobaISVU are separate columns of the same shape. Only
    // oznOsobaISVU is linked to osoba.
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "uSustavZnanIObr", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "mbrIstrazivac", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOsoba", false, 40, 0, false));
    addDbField(new DbField(Types.CHAR, "prezOsoba", false, 40, 0, false));
    // sifMatUstanova and sifIzmjenaUstanova use the same integer form as the other columns matched
    // to sifOrgJed in these tables: width 6 with pattern #####0.
    addDbField(new DbField(Types.INTEGER, "sifMatUstanova", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzmjenaUstanova",
                           true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifAkStup", true, 2, "#0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", true,
                           4, "###0", false));
    addDbField(new DbField(Types.CHAR, "eMailOsoba", true, 60, 0, true));
    addDbField(new DbField(Types.CHAR, "urlOsoba", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "jmbg", true, 13, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsobaISVU", false, 5, 1, true));
    addPrimKey("oznOsoba");
    ForeignKey lForKey = new ForeignKey("fkAzvoOsobaAkStup",
                                        "azvoOsoba", "akStup", "akStup");
    lForKey.addKeyPair(new KeyPair("sifAkStup", "sifAkStup"));
    addForKey(lForKey);
    // oznDrzava is paired with oznDrzava in drzava, the only character-coded reference besides the
    // link to osoba.
    lForKey = new ForeignKey("fkAzvoOsobaDrzava", "azvoOsoba", "drzava", "drzava");
    lForKey.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAzvoOsobaStrucniNaziv",
                             "azvoOsoba",
                             "strucniNaziv", "strucniNaziv");
    lForKey.addKeyPair(new KeyPair("sifStrucniNaziv", "sifStrucniNaziv"));
    addForKey(lForKey);
    // Both orgJed keys match their column to sifOrgJed. They differ in the fourth argument,
    // osobaMatOrgJed or osobaIzmjena.
    lForKey = new ForeignKey("fkAzvoOsobaMatOrgJed", "azvoOsoba",
                             "orgJed", "osobaMatOrgJed");
    lForKey.addKeyPair(new KeyPair("sifMatUstanova", "sifOrgJed"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAzvoOsobaIzmjenaOrgJed", "azvoOsoba",
                             "orgJed", "osobaIzmjena");
    lForKey.addKeyPair(new KeyPair("sifIzmjenaUstanova", "sifOrgJed"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAzvoOsobaOsoba", "azvoOsoba",
                             "osoba", "osoba");
    // The link to osoba goes through oznOsobaISVU rather than the primary key, pairing it with
    // oznOsoba in osoba.
    lForKey.addKeyPair(new KeyPair("oznOsobaISVU", "oznOsoba"));
    addForKey(lForKey);
  }
}
