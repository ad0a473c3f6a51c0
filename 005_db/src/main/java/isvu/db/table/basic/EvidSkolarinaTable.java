/*
 * Describes the evidSkolarina table, with one row per transaction identified by the serial
 * sifTran. Each row carries debit and credit amounts and storno columns. Updates and deletes are
 * routed to uevidSkolarina. Each row must belong to a header in evidSkolarinaGlava, matched on
 * four columns together.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>evidSkolarina</b>.
 */
public class EvidSkolarinaTable extends DbTable {

  public EvidSkolarinaTable() {
    setName("evidSkolarina");
    // izmjenu i brisanje kroz uevidSkolarina baza pretvara u storno (okidač uevidSkolarinaPisanje)
    setUpdateName("uevidSkolarina");
    setDeleteName("uevidSkolarina");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    // sifTran is a SERIAL column and the only primary key, so JMBAG, sifVU, sifUpGod and
    // paralelniStudij may repeat across any number of transactions.
    addDbField(new DbField(DbField.SERIAL, "sifTran", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "vrTran", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznStorno", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVrPlacanje", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznKnjiz", true, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrTran", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brDokument", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datStorno", true));
    addDbField(new DbField(Types.DATE, "datTran", true));
    // Both amount columns are DECIMAL with precision 12 and scale 2, so the largest value is
    // 9999999999.99, which matches the ten integer digits of the mask.
    addDbField(new DbField(Types.DECIMAL, "iznDuguje", true, 12, 2, "#########0.00", false));
    addDbField(new DbField(Types.DECIMAL, "iznPotrazuje", true, 12, 2, "#########0.00", false));
    addDbField(new DbField(Types.CHAR, "komentar", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "komentarStorno", true, 240, 0, true));
    addPrimKey("sifTran");
    ForeignKey fk;
    fk = new ForeignKey("fkEvidSkolarinaVrPlacanje", "evidSkolarina", "vrPlacanje", "vrPlacanje");
    fk.addKeyPair(new KeyPair("sifVrPlacanje", "sifVrPlacanje"));
    addForKey(fk);
    // The header link pairs JMBAG, sifVU, paralelniStudij and sifUpGod, and all four must match
    // one evidSkolarinaGlava row at once. Changing any one of them on a transaction points it at a
    // different header.
    fk = new ForeignKey("fkEvidSkolarinaEvidSkolarinaGlava", "evidSkolarina", "evidSkolarinaGlava", "evidSkolarinaGlava");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
    addForKey(fk);
  }
}
