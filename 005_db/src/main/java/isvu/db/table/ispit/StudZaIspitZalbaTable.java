/*
 * Describes the studZaIspitZalba table with the same columns, key and foreign keys as
 * studZaIspitPov. Only the table name and the name passed as the second ForeignKey argument
 * differ.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StudZaIspitZalbaTable extends DbTable {

  /** Creates new StudZaIspitZalbaTable */
  public StudZaIspitZalbaTable() {
    setName("studZaIspitZalba");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa",false,8,"#######0",false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0,true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0",false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "daRasp", false, 1, 1, true));

    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");


    ForeignKey fk = new ForeignKey("fkIspitGrupa","studZaIspitZalba","ispitGrupa","ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa","sifIspitGrupa"));
    addForKey(fk);

    // The three key pairs repeat the primary key columns one to one, so a change to the key must
    // be made here as well to keep the link to ispit matching.
    fk = new ForeignKey("fkIspit","studZaIspitZalba","ispit","ispit");
    fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    fk.addKeyPair(new KeyPair("datumRok","datumRok"));
    addForKey(fk);
  }

}
