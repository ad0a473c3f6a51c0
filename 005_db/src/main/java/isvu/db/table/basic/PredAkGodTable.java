/*
 * Defines predAkGod, keyed by sifPred and akGodina, with a deaktivacijaOslob flag and a foreign
 * key to pred.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PredAkGodTable extends DbTable {

  public PredAkGodTable() {
    setName("predAkGod");
    setSelectName("predAkGod");
    // Reads use predAkGod, while insert, update and delete are all set to uPredAkGod. It is the
    // only table in this package that sets all four names.
    setInsertName("uPredAkGod");
    setUpdateName("uPredAkGod");
    setDeleteName("uPredAkGod");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "deaktivacijaOslob", false, 1, 1, true)); 
    addPrimKey("sifPred"); //PrimaryKey
    addPrimKey("akGodina"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPredAkGodPred", "predAkGod", "pred", "pred");
    foreignKey.addKeyPair(new KeyPair("sifPred", "sifPred")); 
    addForKey(foreignKey);
  }
}
