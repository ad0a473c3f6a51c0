/*
 * Describes table obavljaDuznost: a key of oznOsoba, sifVU, sifDuznost and datumOd, plus datumDo
 * and a CHAR(40) priznavanjeIspita. Two foreign keys link sifDuznost to duznost, and oznOsoba with
 * sifVU to vOsobaUstPub.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>obavljaDuznost</b>.
 */
public class ObavljaDuznostTable extends DbTable {

  public ObavljaDuznostTable() {
    setName("obavljaDuznost");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifDuznost", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumOd", false));
    addDbField(new DbField(Types.DATE, "datumDo", true));
    addDbField(new DbField(Types.CHAR, "priznavanjeIspita", true, 40, 0, true));
    addPrimKey("oznOsoba");
    addPrimKey("sifVU");
    addPrimKey("sifDuznost");
    // With datumOd in the key, the same oznOsoba, sifVU and sifDuznost can appear in several rows
    // that differ by datumOd.
    addPrimKey("datumOd");
    ForeignKey fk;
    fk = new ForeignKey("fkObavljaDuznostDuznost", "obavljaDuznost", "duznost", "duznost");
    fk.addKeyPair(new KeyPair("sifDuznost", "sifDuznost"));
    addForKey(fk);
    fk = new ForeignKey("fkObavljaDuznostOsobaUst", "obavljaDuznost", "vOsobaUstPub", "osobaUst");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    // sifVU maps to sifUstanova, which shows that the first KeyPair argument names the column in
    // this table and the second names the column on the referenced side.
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);
  }
}
