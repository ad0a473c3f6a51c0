/*
 * Declares programskiUgovorVU with one column that is both its primary key and a foreign key to
 * programskiUgovor's sifProgramskiUgovor, so no contract can appear here twice.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>programskiUgovorVU</b>.
 */
public class ProgramskiUgovorVUTable extends DbTable {

  public ProgramskiUgovorVUTable() {
    setName("programskiUgovorVU");
    addDbField(new DbField(Types.INTEGER, "sifProgramskiUgovorVU", false, 6, "#####0", false));
    addPrimKey("sifProgramskiUgovorVU");
    ForeignKey fk;
    fk = new ForeignKey("fkProgramskiUgovorVUProgramskiUgovor", "programskiUgovorVU", "programskiUgovor", "programskiUgovor");
    fk.addKeyPair(new KeyPair("sifProgramskiUgovorVU", "sifProgramskiUgovor"));
    addForKey(fk);
  }
}
