/*
 * Defines the predlozakEvidSkolarina table, where brojRata, sifVU and akGodina all form the
 * primary key. sifVU and akGodina reference predlozakEvidSkolarinaGlava, so a header row with the
 * same sifVU and akGodina must exist before brojRata rows can refer to it.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>predlozakEvidSkolarina</b>: broj rata na koje se školarina na visokom učilištu
 * u akademskoj godini smije podijeliti.
 */
public class PredlozakEvidSkolarinaTable extends DbTable {

  public PredlozakEvidSkolarinaTable() {
    setName("predlozakEvidSkolarina");
    addDbField(new DbField(Types.INTEGER, "brojRata", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    // The key order sifVU, akGodina, brojRata differs from the field order, which starts with
    // brojRata.
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("brojRata");
    ForeignKey fk;
    fk = new ForeignKey("fkPredlozakEvidSkolarinaGlava", "predlozakEvidSkolarina", "predlozakEvidSkolarinaGlava",
        "predlozakEvidSkolarinaGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
