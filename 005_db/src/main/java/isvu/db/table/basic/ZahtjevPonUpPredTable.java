/*
 * Declares zahtjevPonUpPred with a four-column key of JMBAG, akGodina, sifPred and rbrIzvedba,
 * plus a date column, datumZahtjev. It has two foreign keys: JMBAG with sifVU to studVU, and
 * sifPred to pred.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>zahtjevPonUpPred</b>.
 */
public class ZahtjevPonUpPredTable extends DbTable {

  public ZahtjevPonUpPredTable() {
    setName("zahtjevPonUpPred");
    // sifVU is not in the primary key. Two rows with the same JMBAG, akGodina, sifPred and
    // rbrIzvedba but different sifVU values therefore share one key, even though sifVU takes part
    // in the studVU reference.
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumZahtjev", true));
    addPrimKey("JMBAG");
    addPrimKey("akGodina");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    ForeignKey fk;
    fk = new ForeignKey("fkZahtjevPonUpPredStudVU", "zahtjevPonUpPred", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkZahtjevPonUpPredPred", "zahtjevPonUpPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
