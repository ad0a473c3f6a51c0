/*
 * Declares vrProgramLLML, keyed by sifVrProgramLL plus the two-character oznJezik, so each
 * sifVrProgramLL can hold one name of up to 255 characters per oznJezik. Each key column is also a
 * foreign key: oznJezik to jezik and sifVrProgramLL to vrProgramLL.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vrProgramLLML</b>.
 */
public class VrProgramLLMLTable extends DbTable {

  public VrProgramLLMLTable() {
    setName("vrProgramLLML");
    addDbField(new DbField(Types.SMALLINT, "sifVrProgramLL", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazVrProgramLL", true, 255, 0, true));
    addPrimKey("sifVrProgramLL");
    addPrimKey("oznJezik");
    ForeignKey fk;
    fk = new ForeignKey("fkVrProgramLLMLJezik", "vrProgramLLML", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    fk = new ForeignKey("fkVrProgramLLMLVrProgramLL", "vrProgramLLML", "vrProgramLL", "vrProgramLL");
    fk.addKeyPair(new KeyPair("sifVrProgramLL", "sifVrProgramLL"));
    addForKey(fk);
  }
}
