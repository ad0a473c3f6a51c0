/*
 * Describes praviloKategorijaObvezeStudij to the DbTable framework. Each row holds a required
 * DECIMAL iznos for one sifVU, sifSmjer and sifKategorijaObveze, starting from akademskaGodinaOd,
 * with an optional akademskaGodinaDo. Three foreign keys point to smjer, to kategorijaObveze and
 * to the praviloKategorijaObvezeStudijGlava header.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PraviloKategorijaObvezeStudijTable extends DbTable {
    public PraviloKategorijaObvezeStudijTable() {
        setName("praviloKategorijaObvezeStudij");
        
        // PK, FK
        addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
        
        // PK, FK
        addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
        
        // PK, FK
        addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze", false, 3, "##0", false));
        
        // PK
        addDbField(new DbField(Types.SMALLINT, "akademskaGodinaOd", false, 4, "###0", false));
        
        // nullable
        addDbField(new DbField(Types.SMALLINT, "akademskaGodinaDo", true, 4, "###0", false));
        
        // iznos keeps one decimal place under the pattern ##0.0, so a value such as 12.5 fits.
        addDbField(new DbField(Types.DECIMAL, "iznos", false, 4, 1, "##0.0", false));
        
        // PK
        addPrimKey("sifVU");
        addPrimKey("sifSmjer");
        addPrimKey("sifKategorijaObveze");
        // akademskaGodinaOd is part of the key and akademskaGodinaDo is not, so one category can
        // have several rows for the same study, told apart by their starting year.
        addPrimKey("akademskaGodinaOd");
        
        // FK
        ForeignKey fKey = new ForeignKey("fkPraviloKategorijaObvezeStudijSmjer", "praviloKategorijaObvezeStudij", "smjer", "smjer");
        fKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
        addForKey(fKey);
        
        // FK
        fKey = new ForeignKey("fkPraviloKategorijaObvezeStudijKategorijaObveze", "praviloKategorijaObvezeStudij", "kategorijaObveze", "kategorijaObveze");
        fKey.addKeyPair(new KeyPair("sifKategorijaObveze", "sifKategorijaObveze"));
        addForKey(fKey);
        
        // FK
        fKey = new ForeignKey("fkPraviloKategorijaObvezeStudijPraviloKategorijaObvezeStudijGlava", "praviloKategorijaObvezeStudij", "praviloKategorijaObvezeStudijGlava", "praviloKategorijaObvezeStudijGlava");
        // The header link reuses the sifVU and sifSmjer pair from the smjer link, so a row needs
        // both the smjer entry and its header row.
        fKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
        fKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
        addForKey(fKey);
    }
}
