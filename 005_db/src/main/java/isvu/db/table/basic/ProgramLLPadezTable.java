/*
 * Defines programLLPadez with the same four columns and three-column key as programLLML, and it
 * selects through the name programLLML. Its foreign keys differ: oznJezik and oznPadez are checked
 * together against padezJezik, not separately against jezik and padez.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ProgramLLPadezTable extends DbTable {

  public ProgramLLPadezTable() {
    setName("programLLPadez");
    // Selects use programLLML, the same name that ProgramLLMLTable gives its own table.
    setSelectName("programLLML");
    addDbField(new DbField(Types.SMALLINT, "sifProgramLL", false, 5, "####0", false)); 
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true)); 
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, -1, true)); 
    addDbField(new DbField(Types.VARCHAR, "nazProgramLL", false, 255, 0, false)); 
    addPrimKey("sifProgramLL"); //PrimaryKey
    addPrimKey("oznJezik"); //PrimaryKey
    addPrimKey("oznPadez"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkProgramLLPadezProgramLL", "programLLPadez", "programLL", "programLL");
    foreignKey.addKeyPair(new KeyPair("sifProgramLL", "sifProgramLL")); 
    addForKey(foreignKey);
    // Both columns go into one ForeignKey, so the combination must exist in padezJezik, not just
    // each value on its own.
    foreignKey = new ForeignKey("fkProgramLLPadezPadezJezik", "programLLPadez", "padezJezik", "padezJezik");
    foreignKey.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    foreignKey.addKeyPair(new KeyPair("oznPadez", "oznPadez")); 
    addForKey(foreignKey);
  }
}
