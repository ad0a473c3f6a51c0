/*
 * Describes studRaspUsmeni, built the same way as the written-exam assignment but for oral terms.
 * The key is sifTerminUsmeni plus the ispit key (JMBAG, sifPred, datumRok). A student's exam can
 * be placed in several oral terms, each at most once. sifTerminUsmeni resolves to terminUsmeni,
 * whose key is SERIAL, and the other three columns resolve to one ispit row.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studRaspUsmeni</b>.
 */
public class StudRaspUsmeniTable extends DbTable {

  public StudRaspUsmeniTable() {
    setName("studRaspUsmeni");
    addDbField(new DbField(Types.INTEGER, "sifTerminUsmeni", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addPrimKey("sifTerminUsmeni");
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    ForeignKey fk;
    // The oral term code is matched by name to terminUsmeni.sifTerminUsmeni, the SERIAL key
    // declared there.
    fk = new ForeignKey("fkStudRaspUsmeniTerminUsmeni", "studRaspUsmeni", "terminUsmeni", "terminUsmeni");
    fk.addKeyPair(new KeyPair("sifTerminUsmeni", "sifTerminUsmeni"));
    addForKey(fk);
    fk = new ForeignKey("fkStudRaspUsmeniIspit", "studRaspUsmeni", "ispit", "ispit");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    addForKey(fk);
  }
}
