/*
 * Describes studRaspProvjeraKP, which pairs a JMBAG with a terminProvjeraKP row. Both columns form
 * the key, so a JMBAG appears at most once per termin but may appear under many termins. Only
 * sifTerminProvjeraKP has a foreign key; JMBAG is not tied to any table here.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>studRaspProvjeraKP</b>.
 */
public class StudRaspProvjeraKPTable extends DbTable {

  public StudRaspProvjeraKPTable() {
    setName("studRaspProvjeraKP");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifTerminProvjeraKP", false, 6, "#####0", false));
    addPrimKey("sifTerminProvjeraKP");
    addPrimKey("JMBAG");
    ForeignKey fk;
    fk = new ForeignKey("fkStudRaspProvjeraKPTerminProvjeraKP", "studRaspProvjeraKP", "terminProvjeraKP", "terminProvjeraKP");
    fk.addKeyPair(new KeyPair("sifTerminProvjeraKP", "sifTerminProvjeraKP"));
    addForKey(fk);
  }
}
