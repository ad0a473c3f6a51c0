/*
 * Describes the table kategorijaObveze, which lists obligation categories by a numeric code, each
 * with a type code, a name, a text description and a one-character measure.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class KategorijaObvezeTable extends DbTable
{
    public KategorijaObvezeTable()
    {
        setName("kategorijaObveze");

        addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze", false, 4, "###0", false));
        // sifTipKategorijaObveze is CHAR(3) here and must match a row in tipKategorijaObveze
        // through the foreign key below.
        addDbField(new DbField(Types.CHAR, "sifTipKategorijaObveze", false, 3, 1, false));
        addDbField(new DbField(Types.CHAR, "nazKategorijaObveze", false, 30, 0, false));
        addDbField(new DbField(Types.VARCHAR, "opisKategorijaObveze", false, 128, 0, false));
        addDbField(new DbField(Types.CHAR, "mjeraKategorijeObveze", false, 1, 1, false));

        addPrimKey("sifKategorijaObveze");

        // prikljuci ForeignKey na TipKategorijaObveze
        ForeignKey fk = new ForeignKey("fkKategorijaObvezeTipKategorijaObveze", "kategorijaObveze", "tipKategorijaObveze", "tipKategorijaObveze");
        fk.addKeyPair(new KeyPair("sifTipKategorijaObveze", "sifTipKategorijaObveze"));
        addForKey(fk);
    }
}
