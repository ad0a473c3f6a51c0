/*
 * Defines the diplSmjerGlava table, whose three columns together form its primary key. A foreign
 * key on sifVU and sifSmjer points to smjer, and diplSmjer2 references this table's key through
 * all three columns.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplSmjerGlava</b>.
 */
public class DiplSmjerGlavaTable extends DbTable {

  public DiplSmjerGlavaTable() {
    setName("diplSmjerGlava");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    // akGodina is left out of this foreign key, so one smjer row can stand behind header rows for
    // many academic years.
    fk = new ForeignKey("fkDiplSmjerGlavaSmjer", "diplSmjerGlava", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
