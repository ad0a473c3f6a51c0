/*
 * Describes the studZaUsmeni table. It has the columns of studZaPismeni plus kratOcjenaOslob, with
 * the same three-column key and the same two foreign keys.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StudZaUsmeniTable extends DbTable {

  /** Creates new StudZaUsmeniTable */
  public StudZaUsmeniTable() {
    setName("studZaUsmeni");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa",false,8,"#######0",false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0,true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0",false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "oznVrOslob", true, 1, 0, true));
    // kratOcjenaOslob is a five-character CHAR column passed true as its third argument, like
    // oznVrOslob above; no foreign key here covers its value.
    addDbField(new DbField(Types.CHAR, "kratOcjenaOslob", true, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "daRasp", false, 1, 1, true));

    // sifIspitGrupa is left out of the key, so the group is tied in only through fkIspitGrupa.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");

    ForeignKey fk = new ForeignKey("fkIspitGrupa","studZaUsmeni","ispitGrupa","ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa","sifIspitGrupa"));
    addForKey(fk);

    fk = new ForeignKey("fkIspit","studZaUsmeni","ispit","ispit");
    fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    fk.addKeyPair(new KeyPair("datumRok","datumRok"));
    addForKey(fk);
  }

}
