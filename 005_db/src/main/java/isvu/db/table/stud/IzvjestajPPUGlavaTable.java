/*
 * Defines the izvjestajPPUGlava table, with sifVU as the single primary-key column plus akGodina.
 * A foreign key maps sifVU to sifOrgJed in orgJed.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izvjestajPPUGlava</b>.
 */
public class IzvjestajPPUGlavaTable extends DbTable {

  public IzvjestajPPUGlavaTable() {
    setName("izvjestajPPUGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    // Since akGodina lies outside the key, the table holds one row per sifVU regardless of the
    // year.
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkIzvjestajPPUGlavaOrgJed", "izvjestajPPUGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
