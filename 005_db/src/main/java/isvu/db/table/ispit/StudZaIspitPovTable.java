/*
 * Describes the studZaIspitPov table to the DbTable framework. The constructor registers its five
 * columns, a three-column primary key and two foreign keys, one to ispitGrupa and one to ispit.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StudZaIspitPovTable extends DbTable {

  /** Creates new StudZaIspitPovTable */
  public StudZaIspitPovTable() {
    setName("studZaIspitPov");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa",false,8,"#######0",false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0,true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0",false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "daRasp", false, 1, 1, true));

    // The key is JMBAG, sifPred and datumRok. sifIspitGrupa stays outside it, so a student has one
    // row per subject and date whatever the group.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");

    ForeignKey fk = new ForeignKey("fkIspitGrupa","studZaIspitPov","ispitGrupa","ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa","sifIspitGrupa"));
    addForKey(fk);

    fk = new ForeignKey("fkIspit","studZaIspitPov","ispit","ispit");
    fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    fk.addKeyPair(new KeyPair("datumRok","datumRok"));
    addForKey(fk);
  }

}
