/*
 * Describes izvodjacStudija, keyed by all three columns: sifVU and sifSmjer together reference
 * smjer, while sifOrgJed alone references orgJed, so one smjer can be listed with several
 * sifOrgJed values.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izvodjacStudija</b>.
 */
public class IzvodjacStudijaTable extends DbTable {

  public IzvodjacStudijaTable() {
    setName("izvodjacStudija");
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("sifOrgJed");
    ForeignKey fk;
    fk = new ForeignKey("fkIzvodjacStudijaOrgJed", "izvodjacStudija", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
    // The target table is smjer but the fourth argument is izvodjacStudijaGlava, whereas in the
    // first key the two match.
    fk = new ForeignKey("fkIzvodjacStudijaSmjer", "izvodjacStudija", "smjer", "izvodjacStudijaGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
