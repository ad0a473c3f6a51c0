/*
 * Describes table orgJedPadezTemp, keyed by sifOrgJed, oznJezik and oznPadez, with a CHAR(120)
 * nazOrgJed. These are the same columns as nazOrgJed. Its one foreign key ties oznJezik and
 * oznPadez together to padezJezik. Unlike nazOrgJed, it has no reference from sifOrgJed to orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>orgJedPadezTemp</b>.
 */
public class OrgJedPadezTempTable extends DbTable {

  public OrgJedPadezTempTable() {
    setName("orgJedPadezTemp");
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOrgJed", true, 120, 0, true));
    addPrimKey("sifOrgJed");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    fk = new ForeignKey("fkOrgJedPadezTempPadezJezik", "orgJedPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
