/*
 * Describes table rjesBrojIspit: the constructor names it, adds nine columns, keys it on sifVU,
 * JMBAG and sifPred and links it to studVU and pred. A row is therefore unique per combination of
 * those three columns, whatever akGodina holds, since akGodina is outside the key.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesBrojIspit</b>.
 */
public class RjesBrojIspitTable extends DbTable {

  public RjesBrojIspitTable() {
    setName("rjesBrojIspit");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brojIspit", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "oznRazlog", true, 10, 0, true));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    ForeignKey fk;
    // Both key columns JMBAG and sifVU go to studVU together, and sifPred alone goes to pred, so
    // every key column takes part in a foreign key.
    fk = new ForeignKey("fkRjesBrojIspitStudVU", "rjesBrojIspit", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkRjesBrojIspitPred", "rjesBrojIspit", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
