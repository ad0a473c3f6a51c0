/*
 * Defines naknEvidGlava as a student header keyed by JMBAG and sifVU. It carries mbrStudStari,
 * datIspis, the eMailStud and emailAktivan pair, and imeStud and prezStud. Its single foreign key
 * checks sifVU against orgJed.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class NaknEvidGlavaTable extends DbTable {

  public NaknEvidGlavaTable() {

    setName("naknEvidGlava");

    addDbField(new DbField(Types.CHAR, "JMBAG", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "mbrStudStari", true, 12, 0, true));
    addDbField(new DbField(Types.DATE, "datIspis", true));
    addDbField(new DbField(Types.CHAR, "eMailStud", true, 100, -1, true));
    addDbField(new DbField(Types.CHAR, "emailAktivan", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "imeStud", false, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezStud", false, 40, 0, true));

    // Both key columns get true as their third argument, unlike the key columns of the other
    // tables in this package.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");

    ForeignKey fk;

    // sifVU is matched to sifOrgJed, so the sifVU code must exist as an orgJed row.
    fk = new ForeignKey("fkStudVUOPOrgJed", "naknEvidGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
