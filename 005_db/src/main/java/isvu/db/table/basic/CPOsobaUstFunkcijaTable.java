/*
 * Describes cPOsobaUstFunkcija. It is keyed by oznOsoba alone, so it holds at most one row per
 * oznOsoba, and it has foreign keys to CPFunkcijaUISVU and orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>cPOsobaUstFunkcija</b>.
 */
public class CPOsobaUstFunkcijaTable extends DbTable {

  public CPOsobaUstFunkcijaTable() {
    setName("cPOsobaUstFunkcija");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    // The two DATE columns use the two-argument constructor, which takes no length or pattern.
    addDbField(new DbField(Types.DATE, "datumDo", true));
    addDbField(new DbField(Types.DATE, "datumOd", true));
    addDbField(new DbField(Types.INTEGER, "sifFunkcijaUISVU", true, 6, "#####0", false));
    addPrimKey("oznOsoba");
    ForeignKey fk;
    // sifFunkcijaUISVU lies outside the key, so the single row for an oznOsoba carries one
    // sifFunkcijaUISVU, which must exist in CPFunkcijaUISVU.
    fk = new ForeignKey("fkCPOsobaUstFunkcijaCPFunkcijaUISVU", "cPOsobaUstFunkcija", "CPFunkcijaUISVU", "CPFunkcijaUISVU");
    fk.addKeyPair(new KeyPair("sifFunkcijaUISVU", "sifFunkcijaUISVU"));
    addForKey(fk);
    fk = new ForeignKey("fkCPOsobaUstFunkcijaOrgJed", "cPOsobaUstFunkcija", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
  }
}
