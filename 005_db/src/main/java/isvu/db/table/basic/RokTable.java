/*
 * Describes the rok table. The constructor names it and registers eight columns, keying each row
 * by sifPred, datumRok and oznVrstaRok. It links sifPred to pred and oznVrstaRok to vrstaRok.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rok</b>.
 */
public class RokTable extends DbTable {

  public RokTable() {
    setName("rok");
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "oznPismeni", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "objavRezultatPismeni", true, 1, 0, true));
    // Both timestamp columns use the pattern dd.MM.yyyy HH:mm, which gives day, month, four-digit
    // year, hours and minutes, so they show no seconds.
    addDbField(new DbField(Types.TIMESTAMP, "vrijemeOdjavaDo", true, "dd.MM.yyyy HH:mm", 0, 4));
    addDbField(new DbField(Types.TIMESTAMP, "vrijemePrijavaDo", true, "dd.MM.yyyy HH:mm", 0, 4));
    addDbField(new DbField(Types.CHAR, "oznZakljuc", true, 1, 0, true));
    // The key is added as sifPred, datumRok, oznVrstaRok, which is a different order from the one
    // in which these columns were registered above.
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok");
    ForeignKey fk;
    fk = new ForeignKey("fkRokPred", "rok", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkRokVrstaRok", "rok", "vrstaRok", "vrstaRok");
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
  }
}
