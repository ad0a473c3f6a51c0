/*
 * Declares razStudij keyed by the SMALLINT sifRazStudij, with three single-column foreign keys to
 * vrDokum, studijProgram and vrStudij. sifStudij, oznPds and oznZavrsetakStudij are stored without
 * any foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>razStudij</b>.
 */
public class RazStudijTable extends DbTable {

  public RazStudijTable() {
    setName("razStudij");
    // In "#####0.00", size 8 and scale 2 give six integer and two fractional placeholders.
    addDbField(new DbField(Types.DECIMAL, "ispisECTS", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "ispisRazStudij", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPds", true, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznVrStudij", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznZavrsetakStudij", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifStudijProgram", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrDokum", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifStudij", true, 6, "#####0", false));
    addPrimKey("sifRazStudij");
    ForeignKey fk;
    // sifVrDokum here is SMALLINT with size 4, the same as the sifVrDokum key in
    // ParamVrDokumTable, which also references vrDokum.
    fk = new ForeignKey("fkRazStudijVrDokum", "razStudij", "vrDokum", "vrDokum");
    fk.addKeyPair(new KeyPair("sifVrDokum", "sifVrDokum"));
    addForKey(fk);
    fk = new ForeignKey("fkRazStudijStudijProgram", "razStudij", "studijProgram", "studijProgram");
    fk.addKeyPair(new KeyPair("sifStudijProgram", "sifStudijProgram"));
    addForKey(fk);
    // oznVrStudij is a one-character code, so this reference targets a character key rather than a
    // numeric one.
    fk = new ForeignKey("fkRazStudijVrStudij", "razStudij", "vrStudij", "vrStudij");
    fk.addKeyPair(new KeyPair("oznVrStudij", "oznVrStudij"));
    addForKey(fk);
  }
}
