/*
 * Describes table nazOrgJed, which holds a CHAR(120) nazOrgJed for each sifOrgJed, oznJezik and
 * oznPadez. A single-column foreign key links sifOrgJed to orgJed, while oznJezik and oznPadez are
 * left unlinked here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>nazOrgJed</b>.
 */
public class NazOrgJedTable extends DbTable {

  public NazOrgJedTable() {
    setName("nazOrgJed");
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOrgJed", true, 120, 0, true));
    addPrimKey("sifOrgJed");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    // The reference covers only sifOrgJed, the first of the three key columns.
    fk = new ForeignKey("fkNazOrgJedOrgJed", "nazOrgJed", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
  }
}
