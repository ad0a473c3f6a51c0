/*
 * Describes upisGodineP, registering its seven columns in the constructor on the inherited DbTable
 * state. The table is keyed by JMBAG, matBrUstanove and sifSkolskaGodinaP. It has six foreign
 * keys, one to stud and five to tables whose names end in P.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upisGodineP</b> (upis godine iz sustava prehrane).
 */
public class UpisGodinePTable extends DbTable {

  public UpisGodinePTable() {
    setName("upisGodineP");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    // matBrUstanove is a 10-character CHAR key column with no foreign key of its own.
    addDbField(new DbField(Types.CHAR, "matBrUstanove", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifSkolskaGodinaP", false, 6, "#####0", false));
    // The four INTEGER code columns from here on are each passed true in the third position, and
    // each has its own single-column foreign key below.
    addDbField(new DbField(Types.INTEGER, "sifSmjerP", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIndUpisaGodineP", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifStatusStudijaP", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifTipPrijelazaP", true, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("matBrUstanove");
    addPrimKey("sifSkolskaGodinaP");
    ForeignKey fk;
    // Each of the six links is single-column, with the same column name on both sides. Two of
    // them, to stud and skolskaGodinaP, run through key columns.
    fk = new ForeignKey("fkUpisGodinePStud", "upisGodineP", "stud", "stud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodinePSkolskaGodinaP", "upisGodineP", "skolskaGodinaP", "skolskaGodinaP");
    fk.addKeyPair(new KeyPair("sifSkolskaGodinaP", "sifSkolskaGodinaP"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodinePSmjerP", "upisGodineP", "smjerP", "smjerP");
    fk.addKeyPair(new KeyPair("sifSmjerP", "sifSmjerP"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodinePIndUpisaGodineP", "upisGodineP", "indUpisaGodineP", "indUpisaGodineP");
    fk.addKeyPair(new KeyPair("sifIndUpisaGodineP", "sifIndUpisaGodineP"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodinePStatusStudijaP", "upisGodineP", "statusStudijaP", "statusStudijaP");
    fk.addKeyPair(new KeyPair("sifStatusStudijaP", "sifStatusStudijaP"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodinePTipPrijelazaP", "upisGodineP", "tipPrijelazaP", "tipPrijelazaP");
    fk.addKeyPair(new KeyPair("sifTipPrijelazaP", "sifTipPrijelazaP"));
    addForKey(fk);
  }
}
