package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>elemPraviloIspitPov</b>: element pravila za ispit pred ispitnim povjerenstvom
 * (od kojeg izlaska na ispit iz predmeta, ili iz svih predmeta kad predmet nije zadan, student
 * polaže pred povjerenstvom).
 */
public class ElemPraviloIspitPovTable extends DbTable {

  public ElemPraviloIspitPovTable() {
    setName("elemPraviloIspitPov");
    addDbField(new DbField(DbField.SERIAL, "sifElemPraviloIspitPov", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPraviloIspitPov", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzlaz", false, 4, "###0", false));
    addPrimKey("sifElemPraviloIspitPov");
    ForeignKey fk;
    fk = new ForeignKey("fkElemPraviloIspitPovPravilo", "elemPraviloIspitPov", "praviloIspitPov", "praviloIspitPov");
    fk.addKeyPair(new KeyPair("sifPraviloIspitPov", "sifPraviloIspitPov"));
    addForKey(fk);
    fk = new ForeignKey("fkElemPraviloIspitPovPred", "elemPraviloIspitPov", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
