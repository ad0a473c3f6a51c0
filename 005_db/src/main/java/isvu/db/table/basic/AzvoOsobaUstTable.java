/*
 * Describes azvoOsobaUst. It is keyed by oznOsoba and sifUstanova, with foreign keys from
 * sifOrgJed to orgJed and from sifZvanje to zvanje.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>azvoOsobaUst</b>: osoba iz Mozvaga u ustanovi.
 */
public class AzvoOsobaUstTable extends DbTable {

  public AzvoOsobaUstTable() {
    setName("azvoOsobaUst");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    // sifOrgJed is outside the key and passed true as the third argument, while the key column
    // sifUstanova is passed false. Of the two, only sifOrgJed is tied to orgJed here.
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifZvanje", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "statOsobaUst", true, 1, 0, true));
    addPrimKey("oznOsoba");
    addPrimKey("sifUstanova");
    ForeignKey fk;
    // Each foreign key pairs one column with the same name in the referenced table, so both links
    // are single-column.
    fk = new ForeignKey("fkAzvoOsobaUstOrgJed", "azvoOsobaUst", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkAzvoOsobaUstZvanje", "azvoOsobaUst", "zvanje", "zvanje");
    fk.addKeyPair(new KeyPair("sifZvanje", "sifZvanje"));
    addForKey(fk);
  }
}
