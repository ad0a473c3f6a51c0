/*
 * Defines potvrdaVU, which pairs a potvrda row with an orgJed row through the composite key
 * sifPotvrda and sifVU, and adds a koristiSvrhu column. Each key column has its own foreign key,
 * and potvrdaJezikVU refers back to this same pair.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PotvrdaVUTable extends DbTable {

  public PotvrdaVUTable() {
    setName("potvrdaVU");
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 3, "##0", false)); 
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.CHAR, "koristiSvrhu", false, 1, 1, true)); 
    // With both columns in the key, each sifPotvrda can appear once per sifVU.
    addPrimKey("sifPotvrda"); //PrimaryKey
    addPrimKey("sifVU"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPotvrdaVUPotvrda", "potvrdaVU", "potvrda", "potvrda");
    foreignKey.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkPotvrdaVUOrgJed", "potvrdaVU", "orgJed", "orgJed");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed")); 
    addForKey(foreignKey);
  }
}
