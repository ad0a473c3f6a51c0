/*
 * Defines praviloUpisSemestar, keyed by sifVU, sifSmjer, akGodina and rbrElUstNastUpis, with one
 * DECIMAL value, minECTSBodUpis, per key. sifVU and sifSmjer must match a smjer row.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PraviloUpisSemestarTable extends DbTable {

  public PraviloUpisSemestarTable() {
    setName("praviloUpisSemestar");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false)); 
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false)); 
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastUpis", false, 2, "#0", false)); 
    // Width 4 with scale 1 agrees with the mask ##0.0: three integer places and one decimal place.
    // So 999.9 is the widest value that fits, and 30 is formatted as 30.0.
    addDbField(new DbField(Types.DECIMAL, "minECTSBodUpis", false, 4, 1, "##0.0", false)); 
    addPrimKey("sifVU"); //PrimaryKey
    addPrimKey("sifSmjer"); //PrimaryKey
    addPrimKey("akGodina"); //PrimaryKey
    addPrimKey("rbrElUstNastUpis"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPraviloUpisSemestarSmjer", "praviloUpisSemestar", "smjer", "smjer");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    foreignKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer")); 
    addForKey(foreignKey);
  }
}
