/*
 * Defines programLL, referenced by sifProgramLL from programLLML and programLLPadez. It holds a
 * five-digit SMALLINT key, sifVrProgramLL pointing to vrProgramLL, and a 255-character VARCHAR
 * name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ProgramLLTable extends DbTable {

  public ProgramLLTable() {
    setName("programLL");
    // Only the select name is changed, to vProgramLL; insert, update and delete names are not set
    // here.
    setSelectName("vProgramLL");
    addDbField(new DbField(Types.SMALLINT, "sifProgramLL", false, 5, "####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "sifVrProgramLL", false, 2, "#0", false)); 
    addDbField(new DbField(Types.VARCHAR, "nazProgramLL", false, 255, 0, false)); 
    addPrimKey("sifProgramLL"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkProgramLLVrProgramLL", "programLL", "vrProgramLL", "vrProgramLL");
    foreignKey.addKeyPair(new KeyPair("sifVrProgramLL", "sifVrProgramLL")); 
    addForKey(foreignKey);
  }
}
