/*
 * Describes the studZaPismeni table. The constructor names it, adds six columns, keys rows by
 * JMBAG, sifPred and datumRok, and links them to ispitGrupa and ispit.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StudZaPismeniTable extends DbTable {

  /** Creates new StudZaPismeniTable */
  public StudZaPismeniTable() {
    setName("studZaPismeni");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa",false,8,"#######0",false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0,true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0",false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    // oznVrOslob is the only column in this table that gets true as its third argument.
    addDbField(new DbField(Types.CHAR, "oznVrOslob", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "daRasp", false, 1, 1, true));

    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");

    ForeignKey fk = new ForeignKey("fkIspitGrupa","studZaPismeni","ispitGrupa","ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa","sifIspitGrupa"));
    addForKey(fk);

    // Linked to ispit through the same three columns that form the primary key, so the key and
    // this pair list must change together.
    fk = new ForeignKey("fkIspit","studZaPismeni","ispit","ispit");
    fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    fk.addKeyPair(new KeyPair("datumRok","datumRok"));
    addForKey(fk);

  }

}
