/*
 * Declares znanstvenoPodrucjeSmjer, keyed by sifSmjer plus sifVU, with akGodinaOd, a 40-character
 * smjer column and sifZnanstvenoPodrucje, which is the only column with a foreign key, to
 * znanstvenoPodrucje.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>znanstvenoPodrucjeSmjer</b>.
 */
public class ZnanstvenoPodrucjeSmjerTable extends DbTable {

  public ZnanstvenoPodrucjeSmjerTable() {
    setName("znanstvenoPodrucjeSmjer");
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // Because sifSmjer and sifVU form the key, each pair of them maps to at most one
    // sifZnanstvenoPodrucje; sifVU has no foreign key in this table.
    addDbField(new DbField(Types.INTEGER, "sifZnanstvenoPodrucje", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "smjer", true, 40, 0, true));
    addPrimKey("sifSmjer");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkZnanstvenoPodrucjeSmjerZnanstvenoPodrucje", "znanstvenoPodrucjeSmjer", "znanstvenoPodrucje", "znanstvenoPodrucje");
    fk.addKeyPair(new KeyPair("sifZnanstvenoPodrucje", "sifZnanstvenoPodrucje"));
    addForKey(fk);
  }
}
