/*
 * Defines the diplSmjer2 table with nine columns, sifVU as the only primary-key column, and a
 * three-column foreign key to diplSmjerGlava. The mapped columns sifVU, akGodina and sifSmjer are
 * exactly the primary key that diplSmjerGlavaTable declares.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>diplSmjer2</b>.
 */
public class DiplSmjer2Table extends DbTable {

  public DiplSmjer2Table() {
    setName("diplSmjer2");
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "izborMentora", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "izborPredmeta", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "izborTeme", true, 40, 0, true));
    // datumOd and datumDo use the shorter DbField constructor, which takes only type, name and one
    // flag, with no width or format pattern.
    addDbField(new DbField(Types.DATE, "datumOd", true));
    addDbField(new DbField(Types.DATE, "datumDo", true));
    // Because the key is sifVU alone, at most one diplSmjer2 row exists per sifVU value, even
    // though the foreign key spans three columns.
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkDiplSmjer2DiplSmjerGlava", "diplSmjer2", "diplSmjerGlava", "diplSmjerGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
