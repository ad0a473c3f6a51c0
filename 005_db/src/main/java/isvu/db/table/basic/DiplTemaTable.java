/*
 * Describes diplTema, keyed by sifVU, akGodina, oznOsoba and rbrTema, with one foreign key to
 * vOsobaUstPub. Both diplTemaNaslov and diplTemaPrijedlogSmjer reference this table.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplTema</b>.
 */
public class DiplTemaTable extends DbTable {

  public DiplTemaTable() {
    setName("diplTema");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrTema", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumOdobrTema", true));
    addDbField(new DbField(Types.VARCHAR, "naslovTema", true, 255, 0, true));
    addDbField(new DbField(Types.CHAR, "opisTema", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "vrTema", true, 40, 0, true));
    // sifUstanovaOsobaUst is not part of the key. Below, it pairs with oznOsoba to reach
    // sifUstanova in vOsobaUstPub.
    addDbField(new DbField(Types.INTEGER, "sifUstanovaOsobaUst", true, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("oznOsoba");
    addPrimKey("rbrTema");
    ForeignKey fk;
    // The referenced table is vOsobaUstPub while the fourth argument is osobaUst. The same split
    // appears in djelIspitPov, with vOsobaPub and osoba.
    fk = new ForeignKey("fkDiplTemaOsobaUst", "diplTema", "vOsobaUstPub", "osobaUst");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifUstanovaOsobaUst", "sifUstanova"));
    addForKey(fk);
  }
}
