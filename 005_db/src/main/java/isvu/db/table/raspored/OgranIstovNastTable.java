/*
 * Defines the ogranIstovNast table with six columns and sifOrgan as its sole primary key. A
 * foreign key ties sifVU to sifOrgJed in orgJed, and the constructor builds the whole description
 * through DbTable's registration calls.
 */
package isvu.db.table.raspored;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ogranIstovNast</b>.
 */
public class OgranIstovNastTable extends DbTable {

  public OgranIstovNastTable() {
    setName("ogranIstovNast");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifOgran", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    // opisOgran is a 240-character CHAR column.
    addDbField(new DbField(Types.CHAR, "opisOgran", true, 240, 0, true));
    addPrimKey("sifOgran");
    ForeignKey fk;
    fk = new ForeignKey("fkOgranIstovNastOrgJed", "ogranIstovNast", "orgJed", "orgJed");
    // The local sifVU is matched against sifOrgJed in orgJed, so the column names on the two sides
    // differ.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
