/*
 * Describes the strucniNaziv table. The constructor names it and registers five columns keyed by
 * sifStrucniNaziv. It links sifRazStudij to razStudij and sifStrSprema to strSprema, each through
 * its own single-column foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>strucniNaziv</b>.
 */
public class StrucniNazivTable extends DbTable {

  public StrucniNazivTable() {
    setName("strucniNaziv");
    addDbField(new DbField(Types.CHAR, "kratStrucniNaziv", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazStrucniNazivM", true, 100, 0, true));
    // Both reference columns are SMALLINT with width 4, the same type and width as sifStrSprema in
    // strSprema and sifRazStudij in smjer.
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrSprema", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", false, 6, "#####0", false));
    addPrimKey("sifStrucniNaziv");
    ForeignKey fk;
    fk = new ForeignKey("fkStrucniNazivRazStudij", "strucniNaziv", "razStudij", "razStudij");
    fk.addKeyPair(new KeyPair("sifRazStudij", "sifRazStudij"));
    addForKey(fk);
    fk = new ForeignKey("fkStrucniNazivStrSprema", "strucniNaziv", "strSprema", "strSprema");
    fk.addKeyPair(new KeyPair("sifStrSprema", "sifStrSprema"));
    addForKey(fk);
  }
}
