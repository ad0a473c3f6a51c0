/*
 * Describes the studIspitPovStorno table. The constructor names it, registers eight columns and
 * uses five of them as the primary key. It adds foreign keys to pred, studIspitPov and
 * terminIspitPov.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studIspitPovStorno</b>.
 */
public class StudIspitPovStornoTable extends DbTable {

  public StudIspitPovStornoTable() {
    setName("studIspitPovStorno");
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifTerminIspitPov", true, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumStorno", true));
    addDbField(new DbField(Types.CHAR, "razlogStorno", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("datumRok");
    addPrimKey("sifPred");
    addPrimKey("JMBAG");
    addPrimKey("oznVrstaRok");
    addPrimKey("sifVU");
    // The five key columns are the same five that form the studIspitPov reference, so each
    // studIspitPov row can have at most one row here. The key pairs list the columns in a
    // different order from the addPrimKey calls.
    ForeignKey fk;
    // sifPred is also part of the five-column reference, so it is checked against pred directly
    // and again through studIspitPov.
    fk = new ForeignKey("fkStudIspitPovStornoPred", "studIspitPovStorno", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkStudIspitPovStornoStudIspitPov", "studIspitPovStorno", "studIspitPov", "studIspitPov");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    // sifTerminIspitPov lies outside the key and has true as its third argument, unlike the five
    // key columns, which all have false.
    fk = new ForeignKey("fkStudIspitPovStornoTerminIspitPov", "studIspitPovStorno", "terminIspitPov", "terminIspitPov");
    fk.addKeyPair(new KeyPair("sifTerminIspitPov", "sifTerminIspitPov"));
    addForKey(fk);
  }
}
