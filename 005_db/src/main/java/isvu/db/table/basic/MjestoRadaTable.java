/*
 * Describes table mjestoRada: an INTEGER key sifMjestoRada, a CHAR(100) nazMjestoRada, and
 * sifOrgJed, which one foreign key ties to orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>mjestoRada</b> (mjesto rada u sustavu Studentske prehrane).
 */
public class MjestoRadaTable extends DbTable {

  public MjestoRadaTable() {
    setName("mjestoRada");
    addDbField(new DbField(Types.INTEGER, "sifMjestoRada", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazMjestoRada", true, 100, 0, true));
    // sifOrgJed passes true as the third argument, like the descriptive column, while the key
    // column sifMjestoRada passes false.
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    addPrimKey("sifMjestoRada");
    ForeignKey fk;
    fk = new ForeignKey("fkMjestoRadaOrgJed", "mjestoRada", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
  }
}
