/*
 * Describes the two-column table studIstekliEIBezUpisaUTekucuAkGod, keyed by JMBAG and sifVU,
 * where both key columns together must match a studVU row through the single foreign key.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studIstekliEIBezUpisaUTekucuAkGod</b>.
 */
public class StudIstekliEIBezUpisaUTekucuAkGodTable extends DbTable {

  public StudIstekliEIBezUpisaUTekucuAkGodTable() {
    setName("studIstekliEIBezUpisaUTekucuAkGod");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    ForeignKey fk;
    // Because the key and the foreign key use the same two columns, each studVU pair can appear
    // here at most once.
    fk = new ForeignKey("fkStudIstekliEIBezUpisaUTekucuAkGodStudVU", "studIstekliEIBezUpisaUTekucuAkGod", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
