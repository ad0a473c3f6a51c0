/*
 * Describes kategorijaObvezePredGlava, a header table with one row per subject. Its only column,
 * sifPred, is both the primary key and a foreign key to pred.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class KategorijaObvezePredGlavaTable extends DbTable {
    public KategorijaObvezePredGlavaTable() {
        setName("kategorijaObvezePredGlava");
        
        // PK, FK
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
        
        // PK
        addPrimKey("sifPred");
        
        // FK
        ForeignKey fKey = new ForeignKey("fkKategorijaObvezePredGlavaPred", "kategorijaObvezePredGlava", "pred", "pred");
        // A sifPred value must already exist in pred before a header row can be added for it.
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
    }
}
