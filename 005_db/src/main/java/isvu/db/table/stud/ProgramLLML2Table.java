/*
 * Defines the programLLML2 table, with sifProgramLL as the only primary-key column and
 * sifVrProgramLL as a foreign key into vrProgramLL.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>programLLML2</b>.
 */
public class ProgramLLML2Table extends DbTable {

  public ProgramLLML2Table() {
    setName("programLLML2");
    addDbField(new DbField(Types.SMALLINT, "sifProgramLL", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrProgramLL", true, 4, "###0", false));
    addPrimKey("sifProgramLL");
    ForeignKey fk;
    // sifVrProgramLL is declared with true as the third DbField argument, while the key column
    // uses false.
    fk = new ForeignKey("fkProgramLLML2VrProgramLL", "programLLML2", "vrProgramLL", "vrProgramLL");
    fk.addKeyPair(new KeyPair("sifVrProgramLL", "sifVrProgramLL"));
    addForKey(fk);
  }
}
