/*
 * Describes djelIspitPov, keyed by sifTerminIspitPov and oznOsoba. Its foreign keys go from
 * oznOsoba to vOsobaPub and from sifTerminIspitPov to terminIspitPov.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>djelIspitPov</b>.
 */
public class DjelIspitPovTable extends DbTable {

  public DjelIspitPovTable() {
    setName("djelIspitPov");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIspitPov", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifTerminIspitPov", false, 6, "#####0", false));
    // oznOsobaOdluka has the same CHAR(5) shape as oznOsoba, but it is outside the key and no
    // foreign key is declared for it.
    addDbField(new DbField(Types.CHAR, "oznOsobaOdluka", true, 5, 0, true));
    addPrimKey("sifTerminIspitPov");
    addPrimKey("oznOsoba");
    ForeignKey fk;
    // The third argument vOsobaPub is the referenced table and the fourth is osoba, following the
    // same two-name form as diplTema's link to vOsobaUstPub.
    fk = new ForeignKey("fkDjelIspitPovOsoba", "djelIspitPov", "vOsobaPub", "osoba");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(fk);
    fk = new ForeignKey("fkDjelIspitPovTerminIspitPov", "djelIspitPov", "terminIspitPov", "terminIspitPov");
    fk.addKeyPair(new KeyPair("sifTerminIspitPov", "sifTerminIspitPov"));
    addForKey(fk);
  }
}
