/*
 * Defines potvrdaJezikVU, keyed by sifPotvrda, oznJezik and sifVU, with two LONGVARCHAR columns,
 * template and XSL, for each key. The pair sifPotvrda and sifVU must match a potvrdaVU row.
 * oznJezik must match a jezik row.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PotvrdaJezikVUTable extends DbTable {

  public PotvrdaJezikVUTable() {
    setName("potvrdaJezikVU");
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 3, "##0", false)); 
    // oznJezik passes -1 where most CHAR columns pass 0 or 1. The language and padez columns in
    // the other tables here also pass -1.
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, false)); 
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    // The LONGVARCHAR columns use a shorter constructor that ends in 0, with no width or format
    // mask.
    addDbField(new DbField(Types.LONGVARCHAR, "template", false, 0)); 
    addDbField(new DbField(Types.LONGVARCHAR, "XSL", false, 0)); 
    addPrimKey("sifPotvrda"); //PrimaryKey
    addPrimKey("oznJezik"); //PrimaryKey
    addPrimKey("sifVU"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPotvrdaJezikVUPotvrdaVU", "potvrdaJezikVU", "potvrdaVU", "potvrdaVU");
    foreignKey.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda"));
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifVU")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkPotvrdaJezikVUJezik", "potvrdaJezikVU", "jezik", "jezik");
    foreignKey.addKeyPair(new KeyPair("oznJezik", "oznJezik")); 
    addForKey(foreignKey);
  }
}
