/*
 * Defines ponudaMentorSmjer, in which all four columns together form the primary key. It has two
 * composite foreign keys, one into osobaUst and one into smjer. sifVU takes part in both keys. A
 * row's sifVU must therefore equal sifUstanova in the osobaUst row and also sifVU in the smjer
 * row.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PonudaMentorSmjerTable extends DbTable {

  public PonudaMentorSmjerTable() {
    setName("ponudaMentorSmjer");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false)); 
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true)); 
    // The key spans every column, so one oznOsoba can appear once for each combination of sifVU,
    // sifSmjer and akGodina.
    addPrimKey("sifVU"); //PrimaryKey
    addPrimKey("sifSmjer"); //PrimaryKey
    addPrimKey("akGodina"); //PrimaryKey
    addPrimKey("oznOsoba"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPonudaMentorSmjerOsobaUst", "ponudaMentorSmjer", "osobaUst", "osobaUst");
    foreignKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    // Here sifVU maps to sifUstanova, not to a column of the same name.
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifUstanova")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkPonudaMentorSmjerSmjer", "ponudaMentorSmjer", "smjer", "smjer");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifVU")); 
    foreignKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer")); 
    addForKey(foreignKey);
  }
}
