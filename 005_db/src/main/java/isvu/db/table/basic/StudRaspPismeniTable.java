/*
 * Describes studRaspPismeni, which assigns a student's exam to a written-exam term. The key joins
 * the term's SERIAL code with the three ispit key columns. The same ispit row may therefore appear
 * under several terms, but only once per term. The two foreign keys split those four columns: one
 * column to terminPismeni, three to ispit.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studRaspPismeni</b>.
 */
public class StudRaspPismeniTable extends DbTable {

  public StudRaspPismeniTable() {
    setName("studRaspPismeni");
    addDbField(new DbField(Types.INTEGER, "sifTerminPismeni", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    // The four key columns are exactly the union of the two foreign keys' local columns. Adding a
    // column to either key without the other would break that match.
    addPrimKey("sifTerminPismeni");
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    ForeignKey fk;
    fk = new ForeignKey("fkStudRaspPismeniTerminPismeni", "studRaspPismeni", "terminPismeni", "terminPismeni");
    fk.addKeyPair(new KeyPair("sifTerminPismeni", "sifTerminPismeni"));
    addForKey(fk);
    fk = new ForeignKey("fkStudRaspPismeniIspit", "studRaspPismeni", "ispit", "ispit");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);
  }
}
