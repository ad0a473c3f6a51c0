/*
 * Describes the studIspitPov table for the generic DbTable layer: ten typed columns, a
 * three-column primary key and two foreign keys. The constructor does all the work in a fixed
 * order: name, then columns, then keys built from those column names. The primary key (JMBAG,
 * sifPred, datumRok) is the same column set that the first foreign key sends to ispit, so each
 * ispit row has at most one row here. The second foreign key ties a row to one terminIspitPov
 * term.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studIspitPov</b>.
 */
public class StudIspitPovTable extends DbTable {

  public StudIspitPovTable() {
    setName("studIspitPov");
    addDbField(new DbField(Types.CHAR, "oznRazlog", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifTerminIspitPov", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifElemPraviloIspitPov", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    // Each ForeignKey is filled with KeyPair objects (local column, referenced column) and only
    // then registered. Because the variable is reused, every key must go through addForKey before
    // fk is reassigned.
    ForeignKey fk;
    fk = new ForeignKey("fkStudIspitPovIspit", "studIspitPov", "ispit", "ispit");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);
    // sifTerminIspitPov is the only link to terminIspitPov, whose key is a SERIAL column. The
    // other ispit-related columns, such as oznRazlog, brojRjesenje and sifElemPraviloIspitPov,
    // take part in no declared key.
    fk = new ForeignKey("fkStudIspitPovTerminIspitPov", "studIspitPov", "terminIspitPov", "terminIspitPov");
    fk.addKeyPair(new KeyPair("sifTerminIspitPov", "sifTerminIspitPov"));
    addForKey(fk);
  }
}
