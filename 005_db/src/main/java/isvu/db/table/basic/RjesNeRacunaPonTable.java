/*
 * Declares rjesNeRacunaPon, keyed by sifVU and JMBAG, so it holds at most one row per such pair. A
 * nullable-flagged reason code, sifRazlogNeRacuna, references razlogNeRacunaPon.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesNeRacunaPon</b>.
 */
public class RjesNeRacunaPonTable extends DbTable {

  public RjesNeRacunaPonTable() {
    setName("rjesNeRacunaPon");
    addDbField(new DbField(Types.INTEGER, "sifRazlogNeRacuna", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    // The key columns sifVU and JMBAG carry no foreign key here, unlike prelazVU, which links the
    // same pair to studVU.
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    ForeignKey fk;
    fk = new ForeignKey("fkRjesNeRacunaPonRazlogNeRacunaPon", "rjesNeRacunaPon", "razlogNeRacunaPon", "razlogNeRacunaPon");
    fk.addKeyPair(new KeyPair("sifRazlogNeRacuna", "sifRazlogNeRacuna"));
    addForKey(fk);
  }
}
