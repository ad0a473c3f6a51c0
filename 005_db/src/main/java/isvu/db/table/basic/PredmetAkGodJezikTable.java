/*
 * Defines predmetAkGodJezik, which has only key columns, sifPred, akGod and oznJezik. It has two
 * foreign keys, one into predAkGod and one into jezik.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PredmetAkGodJezikTable extends DbTable {

  public PredmetAkGodJezikTable() {
    setName("predmetAkGodJezik");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "akGod", false, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true)); 
    addPrimKey("sifPred"); //PrimaryKey
    addPrimKey("akGod"); //PrimaryKey
    addPrimKey("oznJezik"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPredmetAkGodJezikPredAkGod", "predmetAkGodJezik", "predAkGod", "predAkGod");
    foreignKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
    // The column here is named akGod but maps to akGodina in predAkGod, so the two sides of this
    // pair differ in name.
    foreignKey.addKeyPair(new KeyPair("akGod", "akGodina")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkPredmetAkGodJezikJezik", "predmetAkGodJezik", "jezik", "jezik");
    foreignKey.addKeyPair(new KeyPair("oznJezik", "oznJezik")); 
    addForKey(foreignKey);
  }
}
