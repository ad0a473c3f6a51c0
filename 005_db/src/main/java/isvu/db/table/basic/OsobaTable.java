/*
 * Describes the osoba table, keyed by oznOsoba, with identity columns, optional codes into lookup
 * tables, two links to orgJed and a link to _sysuser. The constructor uses the single name uOsoba
 * for update, insert and delete, then registers the columns, the key and seven foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OsobaTable extends DbTable {

  public OsobaTable() {
    setName("osoba");
    setUpdateName("uOsoba");
    setInsertName("uOsoba");
    setDeleteName("uOsoba");
    // Among the CHAR columns, the fifth argument is 1 for oznOsoba, spol and oznDrzavaID and 0 for
    // the rest.
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOsoba", false, 40, 0, false));
    addDbField(new DbField(Types.CHAR, "prezOsoba", false, 40, 0, false));
    addDbField(new DbField(Types.CHAR, "spol", true, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "jmbg", true, 13, 0, true));
    addDbField(new DbField(Types.CHAR, "oib", true, 11, 0, true));
    addDbField(new DbField(Types.CHAR, "MBZ", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "IDstranac", true, 20, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavaID", true, 2, 1, true));
    // Widths follow the patterns: width 2 takes "#0", width 3 takes "##0" and width 4 takes
    // "###0".
    addDbField(new DbField(Types.SMALLINT, "sifAkStup", true, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrSprema", true, 3, "##0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifMatUstanova", true, 6, "#####0", false));
    // sifIzmjenaUstanova gets false as its third argument, while sifMatUstanova gets true, though
    // both reference orgJed below.
    addDbField(new DbField(Types.INTEGER, "sifIzmjenaUstanova", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "login_name", true, 8, 0, false));
    addPrimKey("oznOsoba");

    ForeignKey fk;

    fk = new ForeignKey("fkOsobaAkStup", "osoba", "akStup", "akStup");
    fk.addKeyPair(new KeyPair("sifAkStup", "sifAkStup"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaStrSprema", "osoba", "strSprema", "strSprema");
    fk.addKeyPair(new KeyPair("sifStrSprema", "sifStrSprema"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaStrucniNaziv", "osoba", "strucniNaziv", "strucniNaziv");
    fk.addKeyPair(new KeyPair("sifStrucniNaziv", "sifStrucniNaziv"));
    addForKey(fk);

    // Two keys here share orgJed as their parent and sifOrgJed as the parent column. Their fourth
    // arguments, osobaMatOrgJed and osobaIzmjena, differ.
    fk = new ForeignKey("fkOsobaMatOrgJed", "osoba", "orgJed", "osobaMatOrgJed");
    fk.addKeyPair(new KeyPair("sifMatUstanova", "sifOrgJed"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaIzmjenaOrgJed", "osoba", "orgJed", "osobaIzmjena");
    fk.addKeyPair(new KeyPair("sifIzmjenaUstanova", "sifOrgJed"));
    addForKey(fk);

    // login_name links to the _sysuser column of the same name.
    fk = new ForeignKey("fkOsobaSysUser", "osoba", "_sysuser", "_sysuser");
    fk.addKeyPair(new KeyPair("login_name", "login_name"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaDrzava", "osoba", "drzava", "drzava");
    // The local column oznDrzavaID maps to oznDrzava in drzava, so the local and parent names
    // differ.
    fk.addKeyPair(new KeyPair("oznDrzavaID", "oznDrzava"));
    addForKey(fk);
    
  }
}
