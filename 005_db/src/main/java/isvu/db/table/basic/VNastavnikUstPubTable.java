/*
 * Declares vNastavnikUstPub with nine columns and a composite key of oznOsoba plus sifUstanova, so
 * one oznOsoba can have one row per sifUstanova. Its only foreign key links oznOsoba to
 * vNastavnikPub.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vNastavnikUstPub</b>.
 */
public class VNastavnikUstPubTable extends DbTable {

  public VNastavnikUstPubTable() {
    setName("vNastavnikUstPub");
    addDbField(new DbField(Types.CHAR, "aktivna", true, 1, 0, true));
    addDbField(new DbField(Types.DATE, "datVrijediDo", true));
    addDbField(new DbField(Types.CHAR, "emailOsobaUst", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "statOsobaUst", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "telOsobaUst", true, 20, 0, true));
    addDbField(new DbField(Types.CHAR, "urlOsobaUst", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", false, 6, "#####0", false));
    addPrimKey("oznOsoba");
    addPrimKey("sifUstanova");
    ForeignKey fk;
    // Only oznOsoba is paired here. sifUstanova and sifOrgJed are not part of any foreign key in
    // this table.
    fk = new ForeignKey("fkVNastavnikUstPubVNastavnikPub", "vNastavnikUstPub", "vNastavnikPub", "vNastavnikPub");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(fk);
  }
}
