/*
 * Declares predIspitGrupaUsmeni, keyed by sifPred, datumRok and oznVrstaRok. These are the same
 * three columns that its single foreign key maps onto rok, so each row points at one rok row
 * through its whole key.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>predIspitGrupaUsmeni</b>.
 */
public class PredIspitGrupaUsmeniTable extends DbTable {

  public PredIspitGrupaUsmeniTable() {
    setName("predIspitGrupaUsmeni");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // Unlike the other DATE columns in these tables, datumRok passes false as its third argument,
    // and it is also part of the primary key.
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok");
    ForeignKey fk;
    fk = new ForeignKey("fkPredIspitGrupaUsmeniRok", "predIspitGrupaUsmeni", "rok", "rok");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
  }
}
