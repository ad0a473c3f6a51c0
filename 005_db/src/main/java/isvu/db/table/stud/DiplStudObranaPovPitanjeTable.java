/*
 * Defines the diplStudObranaPovPitanje table with eight columns, keyed by rbrPitanje, JMBAG and
 * sifVU. A foreign key on JMBAG and sifVU points to diplStudObranaPov, and those two columns are
 * that table's whole primary key. rbrPitanje therefore numbers rows under one diplStudObranaPov
 * row.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>diplStudObranaPovPitanje</b>.
 */
public class DiplStudObranaPovPitanjeTable extends DbTable {

  public DiplStudObranaPovPitanjeTable() {
    setName("diplStudObranaPovPitanje");
    addDbField(new DbField(Types.SMALLINT, "rbrPitanje", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumDiplRok", true));
    addDbField(new DbField(Types.SMALLINT, "rbrObrana", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    // tekstPitanje is the only VARCHAR column here and holds up to 255 characters.
    addDbField(new DbField(Types.VARCHAR, "tekstPitanje", true, 255, 0, true));
    // The key order is rbrPitanje, JMBAG, sifVU, which differs from the order in which the columns
    // were declared.
    addPrimKey("rbrPitanje");
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkDiplStudObranaPovPitanjeDiplStudObranaPov", "diplStudObranaPovPitanje", "diplStudObranaPov", "diplStudObranaPov");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
