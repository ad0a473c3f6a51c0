/*
 * Describes kategorijaObvezePred, which links subjects to obligation categories. The key pairs
 * sifPred with sifKategorijaObveze, and three foreign keys point to pred, kategorijaObveze and the
 * kategorijaObvezePredGlava header.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class KategorijaObvezePredTable extends DbTable {
    public KategorijaObvezePredTable() {
        setName("kategorijaObvezePred");
        
        // PK, FK
        addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
        
        // PK, FK
        addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze", false, 4, "###0", false));
        
        // PK
        addPrimKey("sifPred");
        // The composite key lets a subject hold several categories, but each category only once.
        addPrimKey("sifKategorijaObveze");
        
        // FK
        ForeignKey fKey = new ForeignKey("fkKategorijaObvezePredPred", "kategorijaObvezePred", "pred", "pred");
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
        
        // FK
        fKey = new ForeignKey("fkKategorijaObvezePredKategorijaObveze", "kategorijaObvezePred", "kategorijaObveze", "kategorijaObveze");
        fKey.addKeyPair(new KeyPair("sifKategorijaObveze", "sifKategorijaObveze"));
        addForKey(fKey);
        
        // FK
        fKey = new ForeignKey("fkKategorijaObvezePredKategorijaObvezePredGlava", "kategorijaObvezePred", "kategorijaObvezePredGlava", "kategorijaObvezePredGlava");
        // sifPred is checked against both pred and the header table, so the header row for a
        // subject must exist before its category rows.
        fKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
        addForKey(fKey);
    }
}
