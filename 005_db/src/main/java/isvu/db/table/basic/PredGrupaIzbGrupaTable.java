/*
 * Defines predGrupaIzbGrupa, keyed by five columns: the four that identify a pocIzvPredAkGod row
 * plus rbr. One pocIzvPredAkGod row can therefore own several groups numbered by rbr. Each group
 * stores maxBrojStud and upisanBrojStud.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PredGrupaIzbGrupaTable extends DbTable {

  public PredGrupaIzbGrupaTable() {
    setName("predGrupaIzbGrupa");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false)); 
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false)); 
    addDbField(new DbField(Types.SMALLINT, "pocRbrElUstNast", false, 2, "#0", false)); 
    addDbField(new DbField(Types.SMALLINT, "rbr", false, 2, "#0", false)); 
    // Both counts have width 4 and the mask ###0, so values up to 9999 fit the format.
    addDbField(new DbField(Types.SMALLINT, "maxBrojStud", false, 4, "###0", false)); 
    addDbField(new DbField(Types.SMALLINT, "upisanBrojStud", false, 4, "###0", false)); 
    addPrimKey("sifPred"); //PrimaryKey
    addPrimKey("rbrIzvedba"); //PrimaryKey
    addPrimKey("akGodina"); //PrimaryKey
    addPrimKey("pocRbrElUstNast"); //PrimaryKey
    addPrimKey("rbr"); //PrimaryKey
    ForeignKey foreignKey;
    // The foreign key pairs every key column except rbr with the column of the same name in
    // pocIzvPredAkGod, in primary-key order.
    foreignKey = new ForeignKey("fkPredGrupaIzbGrupaPocIzvPredAkGod", "predGrupaIzbGrupa", "pocIzvPredAkGod", "pocIzvPredAkGod");
    foreignKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
    foreignKey.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    foreignKey.addKeyPair(new KeyPair("akGodina", "akGodina"));
    foreignKey.addKeyPair(new KeyPair("pocRbrElUstNast", "pocRbrElUstNast")); 
    addForKey(foreignKey);
  }
}
