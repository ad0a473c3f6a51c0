/*
 * Describes the studZaZalbu table: four columns keyed by JMBAG, sifPred and datumRok, with a
 * single foreign key to ispit over those same columns.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StudZaZalbuTable extends DbTable {

  /** Creates new StudZaZalbuTable */
  public StudZaZalbuTable() {
    setName("studZaZalbu");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    // datumZalba is the only column passed true as its third argument, and the only one outside
    // both the key and the foreign key.
    addDbField(new DbField(Types.DATE, "datumZalba", true));

    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");

    ForeignKey fk = new ForeignKey("fkStudZaZalbuIspit","studZaZalbu","ispit","ispit");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);

  }

}
