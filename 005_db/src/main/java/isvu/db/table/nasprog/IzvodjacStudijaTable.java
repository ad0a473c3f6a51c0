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
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkIzvodjacStudijaOrgJed", "izvodjacStudija", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
  }
}
