/*
 * Describes table skolarinaVUGlava: the constructor names it, adds four columns, keys it on sifVU,
 * akGodina and sifSmjer and links sifVU to two tables.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>skolarinaVUGlava</b>.
 */
public class SkolarinaVUGlavaTable extends DbTable {

  public SkolarinaVUGlavaTable() {
    setName("skolarinaVUGlava");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznZakljucan", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    // sifVU pairs with sifSmjer to reach smjer and alone reaches orgJed as sifOrgJed; akGodina,
    // though part of the key, and oznZakljucan belong to no foreign key.
    fk = new ForeignKey("fkSkolarinaVUGlavaSmjer", "skolarinaVUGlava", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkSkolarinaVUGlavaOrgJed", "skolarinaVUGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
