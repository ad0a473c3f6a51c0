package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ispitEvidUsm</b>.
 */
public class IspitEvidUsmTable extends DbTable {

  public IspitEvidUsmTable() {
    setName("ispitEvidUsm");
    addDbField(new DbField(Types.CHAR, "OcjenaUtils", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "IspitEvidUsmWrapper", true, 40, 0, true));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIzlaz", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.CHAR, "oznDjelUsmeni", true, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaUsmeni", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "kratOcjenaUsmeni", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "checkRefInt", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsobaOsobaUstU", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUstanovaOsobaUstU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addPrimKey("datumRok");
    addPrimKey("sifVU");
    addPrimKey("sifPred");
    addPrimKey("JMBAG");
    addPrimKey("oznVrstaRok");
    ForeignKey fk;
    fk = new ForeignKey("fkIspitEvidUsmPred", "ispitEvidUsm", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitEvidUsmStudVU", "ispitEvidUsm", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitEvidUsmOsobaUstU", "ispitEvidUsm", "vOsobaUstPub", "osobaUstU");
    fk.addKeyPair(new KeyPair("oznOsobaOsobaUstU", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifUstanovaOsobaUstU", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkIspitEvidUsmStudRaspUsmeni", "ispitEvidUsm", "studRaspUsmeni", "studRaspUsmeni");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
  }
}
