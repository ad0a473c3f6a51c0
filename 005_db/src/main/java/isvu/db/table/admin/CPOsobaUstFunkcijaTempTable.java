/*
 * Describes the table cPOsobaUstFunkcijaTemp to the database layer: its name, six date, character
 * and integer columns, oznOsoba as the single primary key column, and a foreign key that links
 * oznOsoba to the oznOsoba column of vOsobaPub.
 */
package isvu.db.table.admin;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>cPOsobaUstFunkcijaTemp</b>.
 */
public class CPOsobaUstFunkcijaTempTable extends DbTable {

  public CPOsobaUstFunkcijaTempTable() {
    setName("cPOsobaUstFunkcijaTemp");
    addDbField(new DbField(Types.DATE, "datumOd", true));
    addDbField(new DbField(Types.DATE, "datumDo", true));
    addDbField(new DbField(Types.CHAR, "imaDozvolu", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifFunkcijaUISVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    // oznOsoba alone identifies a row, so each person appears at most once in this table.
    addPrimKey("oznOsoba");
    ForeignKey fk;
    fk = new ForeignKey("fkCPOsobaUstFunkcijaTempOsoba", "cPOsobaUstFunkcijaTemp", "vOsobaPub", "osoba");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(fk);
  }
}
