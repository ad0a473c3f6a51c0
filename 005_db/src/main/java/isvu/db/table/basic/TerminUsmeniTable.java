/*
 * Describes terminUsmeni, an oral-exam term keyed by the SERIAL sifTerminUsmeni. Its three foreign
 * keys resolve the examining person, the room and the exam group. studRaspUsmeni places students
 * into these terms by the serial code. All non-key columns here are declared with true as the
 * third argument.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>terminUsmeni</b>.
 */
public class TerminUsmeniTable extends DbTable {

  public TerminUsmeniTable() {
    setName("terminUsmeni");
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    // The SERIAL key is the second column added, after oznOsoba, and it is still the sole key
    // column.
    addDbField(new DbField(DbField.SERIAL, "sifTerminUsmeni", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "objavRaspUsmeni", true, 1, 0, true));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.CHAR, "satIspitOd", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "opisMjestoUsmeni", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6, "#####0", false));
    addPrimKey("sifTerminUsmeni");
    ForeignKey fk;
    // The examiner oznOsoba is matched to vOsobaPub.oznOsoba. The fourth argument is osoba, not
    // the table name, as with the deciding-person key in terminIspitPov.
    fk = new ForeignKey("fkTerminUsmeniOsoba", "terminUsmeni", "vOsobaPub", "osoba");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(fk);
    fk = new ForeignKey("fkTerminUsmeniDvorana", "terminUsmeni", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);
    fk = new ForeignKey("fkTerminUsmeniIspitGrupa", "terminUsmeni", "ispitGrupa", "ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa", "sifIspitGrupa"));
    addForKey(fk);
  }
}
