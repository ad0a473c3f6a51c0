/*
 * Describes the osobaKoristiDvoranu table, which ties a dvorana row to a person entry. The key is
 * sifDvorana plus oznOsoba, so each such pair appears at most once. sifVU is outside the key but
 * takes part in the second foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OsobaKoristiDvoranuTable extends DbTable {

  public OsobaKoristiDvoranuTable() {
    setName("osobaKoristiDvoranu");
    // The integer columns here pass an empty pattern "" where other tables give "#####0".
    addDbField(new DbField(Types.INTEGER, "sifDvorana", false, 6, "", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "", false));
    addPrimKey("sifDvorana");
    addPrimKey("oznOsoba");

    ForeignKey fk;

    fk = new ForeignKey("fkOsobaKoristiDvoranuDvorana", "osobaKoristiDvoranu", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);

    fk = new ForeignKey("fkOsobaKoristiDvoranuVOsobaUstPub", "osobaKoristiDvoranu", "vOsobaUstPub", "vOsobaUstPub");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    // Together with oznOsoba, sifVU references vOsobaUstPub, where the matching column is named
    // sifUstanova.
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);

  }
}
