/*
 * Describes praviloKategorijaObvezeStudijGlava, a header table keyed on sifVU and sifSmjer, whose
 * pair must exist in smjer.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PraviloKategorijaObvezeStudijGlavaTable extends DbTable {
    public PraviloKategorijaObvezeStudijGlavaTable() {
        setName("praviloKategorijaObvezeStudijGlava");
        
        // PK, FK
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        
        // PK, FK
        addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
        
        // PK
        addPrimKey("sifVU");
        addPrimKey("sifSmjer");
        
        // FK
        ForeignKey fKey = new ForeignKey("fkPraviloKategorijaObvezeStudijGlavaSmjer", "praviloKategorijaObvezeStudijGlava", "smjer", "smjer");
        // Both columns are matched by the same names in smjer, so the pair as a whole must exist
        // there, not just each value on its own.
        fKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
        addForKey(fKey);
    }
}
