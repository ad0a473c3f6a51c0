/*
 * Describes ekvivIzbGrupa, pairing an old and a new sifIzbGrupa; both columns form the key, and
 * each references izbGrupa through its own foreign key.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ekvivIzbGrupa</b>: izborna grupa (sifIzbGrupaNovi) ekvivalentna
 * izbornoj grupi sifIzbGrupaStari.
 */
public class EkvivIzbGrupaTable extends DbTable {

  public EkvivIzbGrupaTable() {
    setName("ekvivIzbGrupa");
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupaStari", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupaNovi", false, 6, "#####0", false));
    addPrimKey("sifIzbGrupaStari");
    // The key covers the ordered pair, so (5, 7) and (7, 5) are two separate rows.
    addPrimKey("sifIzbGrupaNovi");
    ForeignKey fk;
    fk = new ForeignKey("fkEkvivIzbGrupaStari", "ekvivIzbGrupa", "izbGrupa", "izbGrupaStari");
    fk.addKeyPair(new KeyPair("sifIzbGrupaStari", "sifIzbGrupa"));
    addForKey(fk);
    // Both keys target izbGrupa.sifIzbGrupa; they differ only in constraint name, fourth argument
    // and local column.
    fk = new ForeignKey("fkEkvivIzbGrupaNovi", "ekvivIzbGrupa", "izbGrupa", "izbGrupaNovi");
    fk.addKeyPair(new KeyPair("sifIzbGrupaNovi", "sifIzbGrupa"));
    addForKey(fk);
  }
}
