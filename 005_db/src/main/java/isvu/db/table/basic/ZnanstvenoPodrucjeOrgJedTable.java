/*
 * Declares znanstvenoPodrucjeOrgJed, a two-column table in which both columns form the primary key
 * and each refers to another table: sifOrgJed to orgJed and sifZnanstvenoPodrucje to
 * znanstvenoPodrucje. Because both columns are the key, a given sifOrgJed can list a given
 * sifZnanstvenoPodrucje only once.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>znanstvenoPodrucjeOrgJed</b>.
 */
public class ZnanstvenoPodrucjeOrgJedTable extends DbTable {

  public ZnanstvenoPodrucjeOrgJedTable() {
    setName("znanstvenoPodrucjeOrgJed");
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZnanstvenoPodrucje", false, 6, "#####0", false));
    addPrimKey("sifOrgJed");
    addPrimKey("sifZnanstvenoPodrucje");
    ForeignKey fk;
    fk = new ForeignKey("fkZnanstvenoPodrucjeOrgJedOrgJed", "znanstvenoPodrucjeOrgJed", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkZnanstvenoPodrucjeOrgJedZnanstvenoPodrucje", "znanstvenoPodrucjeOrgJed", "znanstvenoPodrucje", "znanstvenoPodrucje");
    fk.addKeyPair(new KeyPair("sifZnanstvenoPodrucje", "sifZnanstvenoPodrucje"));
    addForKey(fk);
  }
}
