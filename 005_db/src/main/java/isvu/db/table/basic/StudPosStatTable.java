/*
 * Describes the studPosStat table, which links a student at an institution to codes from posStat.
 * The key (JMBAG, sifVU, sifPosStat) leaves datPocPosStat outside. A student can therefore hold
 * each status once per institution, and a second start date for the same status would collide on
 * the key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studPosStat</b>.
 */
public class StudPosStatTable extends DbTable {

  public StudPosStatTable() {
    setName("studPosStat");
    addDbField(new DbField(Types.SMALLINT, "sifPosStat", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datPocPosStat", true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("sifPosStat");
    ForeignKey fk;
    // Only sifPosStat is checked against another table. JMBAG and sifVU get no foreign key here.
    fk = new ForeignKey("fkStudPosStatPosStat", "studPosStat", "posStat", "posStat");
    fk.addKeyPair(new KeyPair("sifPosStat", "sifPosStat"));
    addForKey(fk);
  }
}
