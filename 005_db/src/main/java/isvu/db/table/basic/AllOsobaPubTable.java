/*
 * Maps allOsobaPub, keyed by oznOsoba, with name columns and two codes that reference akStup and
 * strucniNaziv.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class AllOsobaPubTable
    extends DbTable
{

  public AllOsobaPubTable()
  {
    setName("allOsobaPub");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "imeOsoba", false, 40, 0, false));
    addDbField(new DbField(Types.CHAR, "prezOsoba", false, 40, 0, false));
    // sifAkStup and sifStrucniNaziv are the only columns with true as the flag after the name, and
    // they are the two columns the foreign keys below cover.
    addDbField(new DbField(Types.SMALLINT, "sifAkStup", true, 2, "#0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", true,
                           4, "###0", false));
    addPrimKey("oznOsoba");
    ForeignKey lForKey = new ForeignKey("fkAllOsobaAkStup",
                                        "allOsobaPub", "akStup", "akStup");
    // Each key pairs its column with the column of the same name in the referenced table.
    lForKey.addKeyPair(new KeyPair("sifAkStup", "sifAkStup"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkAllOsobaStrucniNaziv",
                             "allOsobaPub",
                             "strucniNaziv", "strucniNaziv");
    lForKey.addKeyPair(new KeyPair("sifStrucniNaziv", "sifStrucniNaziv"));
    addForKey(lForKey);
  }
}
