/*
 * Declares statusNaOdslusanGlava with sifVU as its only key column, so it holds at most one
 * akGodina and rbrElUstNast per sifVU. sifVU also refers to sifOrgJed in orgJed.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>statusNaOdslusanGlava</b>.
 */
public class StatusNaOdslusanGlavaTable extends DbTable {

  public StatusNaOdslusanGlavaTable() {
    setName("statusNaOdslusanGlava");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkStatusNaOdslusanGlavaOrgJed", "statusNaOdslusanGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
