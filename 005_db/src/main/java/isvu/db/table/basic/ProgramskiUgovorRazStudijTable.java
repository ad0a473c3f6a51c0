/*
 * Declares programskiUgovorRazStudij, keyed only by sifRazStudij, so each razStudij row can be
 * tied to at most one programskiUgovor. The columns holding both codes are foreign keys, and
 * brSemProduljenje is a plain value column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>programskiUgovorRazStudij</b>.
 */
public class ProgramskiUgovorRazStudijTable extends DbTable {

  public ProgramskiUgovorRazStudijTable() {
    setName("programskiUgovorRazStudij");
    addDbField(new DbField(Types.INTEGER, "sifProgramskiUgovor", true, 6, "#####0", false));
    // sifRazStudij is SMALLINT with size 4 and sifProgramskiUgovor is INTEGER with size 6. This
    // matches how RazStudijTable and ProgramskiUgovorTable declare those keys.
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brSemProduljenje", true, 4, "###0", false));
    addPrimKey("sifRazStudij");
    ForeignKey fk;
    fk = new ForeignKey("fkProgramskiUgovorRazStudijRazStudij", "programskiUgovorRazStudij", "razStudij", "razStudij");
    fk.addKeyPair(new KeyPair("sifRazStudij", "sifRazStudij"));
    addForKey(fk);
    fk = new ForeignKey("fkProgramskiUgovorRazStudijProgramskiUgovor", "programskiUgovorRazStudij", "programskiUgovor", "programskiUgovor");
    fk.addKeyPair(new KeyPair("sifProgramskiUgovor", "sifProgramskiUgovor"));
    addForKey(fk);
  }
}
