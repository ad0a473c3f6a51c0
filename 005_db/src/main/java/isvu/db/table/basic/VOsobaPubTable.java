/*
 * Sets up the vOsobaPub table with thirteen columns keyed by oznOsoba, and declares six
 * single-column foreign keys: to akStup, strSprema, strucniNaziv, orgJed twice, and _sysuser. For
 * the two orgJed references, the local column names differ from the referenced column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vOsobaPub</b>.
 */
public class VOsobaPubTable extends DbTable {

  public VOsobaPubTable() {
    setName("vOsobaPub");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOsoba", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezOsoba", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "spol", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "jmbg", true, 13, 0, true));
    addDbField(new DbField(Types.CHAR, "oib", true, 11, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifAkStup", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrSprema", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifMatUstanova", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzmjenaUstanova", true, 6, "#####0", false));
    // The 8-character width matches the login_name key declared in _sysuserTable, which
    // fkOsobaSysUser references.
    addDbField(new DbField(Types.CHAR, "login_name", true, 8, 0, true));
    addPrimKey("oznOsoba");
    ForeignKey fk;
    fk = new ForeignKey("fkOsobaAkStup", "vOsobaPub", "akStup", "akStup");
    fk.addKeyPair(new KeyPair("sifAkStup", "sifAkStup"));
    addForKey(fk);
    fk = new ForeignKey("fkOsobaStrSprema", "vOsobaPub", "strSprema", "strSprema");
    fk.addKeyPair(new KeyPair("sifStrSprema", "sifStrSprema"));
    addForKey(fk);
    fk = new ForeignKey("fkOsobaStrucniNaziv", "vOsobaPub", "strucniNaziv", "strucniNaziv");
    fk.addKeyPair(new KeyPair("sifStrucniNaziv", "sifStrucniNaziv"));
    addForKey(fk);
    // In each KeyPair, the first name is this table's column and the second is the referenced one,
    // here sifMatUstanova against sifOrgJed. The fourth constructor argument, osobaMatOrgJed, is
    // not the table name orgJed.
    fk = new ForeignKey("fkOsobaMatOrgJed", "vOsobaPub", "orgJed", "osobaMatOrgJed");
    fk.addKeyPair(new KeyPair("sifMatUstanova", "sifOrgJed"));
    addForKey(fk);
    // This is the second reference to orgJed. Its fourth argument, osobaIzmjena, differs from the
    // one in fkOsobaMatOrgJed, which keeps the two keys on the same table apart.
    fk = new ForeignKey("fkOsobaIzmjenaOrgJed", "vOsobaPub", "orgJed", "osobaIzmjena");
    fk.addKeyPair(new KeyPair("sifIzmjenaUstanova", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkOsobaSysUser", "vOsobaPub", "_sysuser", "_sysuser");
    fk.addKeyPair(new KeyPair("login_name", "login_name"));
    addForKey(fk);
  }
}
