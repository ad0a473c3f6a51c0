/*
 * Describes the izbGrupaPred table, which places a subject delivery keyed by (sifPred, rbrIzvedba)
 * into an elective group for an academic year. It also stores maxBrojStud and an enrolment note.
 * The delivery must exist in izvPred, and the group and year pair must exist in izbGrupaAkGodina.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izbGrupaPred</b>.
 */
public class IzbGrupaPredTable extends DbTable {

  public IzbGrupaPredTable() {
    setName("izbGrupaPred");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "napomenaUpisStudomat", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "maxBrojStud", true, 4, "###0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    ForeignKey fk;
    fk = new ForeignKey("fkIzbGrupaPredIzvPred", "izbGrupaPred", "izvPred", "izvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    addForKey(fk);
    // sifIzbGrupa and akGodina are checked as one pair, so the group must be registered for that
    // exact year. Because the primary key is only (sifPred, rbrIzvedba), a delivery holds one
    // group row at a time.
    fk = new ForeignKey("fkIzbGrupaPredIzbGrupaAkGodina", "izbGrupaPred", "izbGrupaAkGodina", "izbGrupaAkGodina");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
