/*
 * Describes the studDrzav table. The constructor names it, registers five columns keyed by JMBAG
 * and oznDrzavlj, and links oznDrzava to drzava through one foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studDrzav</b>.
 */
public class StudDrzavTable extends DbTable {

  public StudDrzavTable() {
    setName("studDrzav");
    addDbField(new DbField(Types.CHAR, "oznDrzavlj", false, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datDrzavljDo", true));
    addDbField(new DbField(Types.DATE, "datDrzavljOd", true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 0, true));
    // The key allows one row per JMBAG and oznDrzavlj, so a JMBAG with two distinct oznDrzavlj
    // values gets two rows. JMBAG gets no foreign key in this constructor.
    addPrimKey("JMBAG");
    addPrimKey("oznDrzavlj");
    ForeignKey fk;
    fk = new ForeignKey("fkStudDrzavDrzava", "studDrzav", "drzava", "drzava");
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
  }
}
