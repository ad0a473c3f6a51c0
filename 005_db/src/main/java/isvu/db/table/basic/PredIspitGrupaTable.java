/*
 * Declares predIspitGrupa, whose four key columns are all foreign-key columns. sifPred alone
 * references pred, sifPred with datumRok and oznVrstaRok references rok, and sifIspitGrupa
 * references ispitGrupa.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>predIspitGrupa</b>.
 */
public class PredIspitGrupaTable extends DbTable {

  public PredIspitGrupaTable() {
    setName("predIspitGrupa");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", false, 6, "#####0", false));
    // DATE columns use the three-argument DbField constructor, with no size or pattern.
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addPrimKey("sifIspitGrupa");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok");
    ForeignKey fk;
    fk = new ForeignKey("fkPredIspitGrupaPred", "predIspitGrupa", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    // sifPred sits in both this foreign key and the one to pred, so a row's rok link and pred link
    // always share the same sifPred value.
    fk = new ForeignKey("fkPredIspitGrupaRok", "predIspitGrupa", "rok", "rok");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
    fk = new ForeignKey("fkPredIspitGrupaIspitGrupa", "predIspitGrupa", "ispitGrupa", "ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa", "sifIspitGrupa"));
    addForKey(fk);
  }
}
