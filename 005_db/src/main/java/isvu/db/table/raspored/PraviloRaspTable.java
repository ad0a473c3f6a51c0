/*
 * Defines the praviloRasp table with five columns, keyed by sifPravilo alone. A foreign key maps
 * sifVU to sifOrgJed in orgJed.
 */
package isvu.db.table.raspored;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>praviloRasp</b>.
 */
public class PraviloRaspTable extends DbTable {

  public PraviloRaspTable() {
    setName("praviloRasp");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPravilo", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    // With sifPravilo as the single key column, akGodina, sifVU and the element columns take no
    // part in row identity.
    addPrimKey("sifPravilo");
    ForeignKey fk;
    fk = new ForeignKey("fkPraviloRaspOrgJed", "praviloRasp", "orgJed", "orgJed");
    // KeyPair maps the local sifVU to sifOrgJed on the orgJed side.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
