/*
 * Defines programLLML, which holds nazProgramLL for each combination of sifProgramLL, oznJezik and
 * oznPadez. Each key column has its own foreign key, into programLL, jezik and padez respectively.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ProgramLLMLTable extends DbTable {

  public ProgramLLMLTable() {
    setName("programLLML");
    addDbField(new DbField(Types.SMALLINT, "sifProgramLL", false, 5, "####0", false)); 
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true)); 
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, -1, true)); 
    // nazProgramLL is a VARCHAR of 255, while nazPred and nazPotvrda in this package are fixed
    // CHAR columns.
    addDbField(new DbField(Types.VARCHAR, "nazProgramLL", false, 255, 0, false)); 
    addPrimKey("sifProgramLL"); //PrimaryKey
    addPrimKey("oznJezik"); //PrimaryKey
    addPrimKey("oznPadez"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkProgramLLMLPRLL", "programLLML", "programLL", "programLL");
    foreignKey.addKeyPair(new KeyPair("sifProgramLL", "sifProgramLL")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkProgramLLMLJezik", "programLLML", "jezik", "jezik");
    foreignKey.addKeyPair(new KeyPair("oznJezik", "oznJezik")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkProgramLLMLPadez", "programLLML", "padez", "padez");
    foreignKey.addKeyPair(new KeyPair("oznPadez", "oznPadez")); 
    addForKey(foreignKey);
  }
}
