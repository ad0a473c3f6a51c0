/*
 * Describes izbGrupaAkGodina, with one row per sifIzbGrupa and akGodina that references izbGrupa;
 * its two key columns are in turn the target of the foreign key in izbGrupaPredOpt.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izbGrupaAkGodina</b>.
 */
public class IzbGrupaAkGodinaTable extends DbTable {

  public IzbGrupaAkGodinaTable() {
    setName("izbGrupaAkGodina");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    addPrimKey("sifIzbGrupa");
    addPrimKey("akGodina");
    // This is the only foreign key here, so it is declared and initialised on one line.
    ForeignKey fk = new ForeignKey("fkIzbGrupaAkGodinaIzbGrupa", "izbGrupaAkGodina", "izbGrupa", "izbGrupa");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    addForKey(fk);
  }
}
