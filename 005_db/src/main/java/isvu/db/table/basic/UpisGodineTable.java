/*
 * Builds the upisGodine table with fourteen columns and one primary key column, sifUpGod. Five
 * foreign keys link it to studVU, indUpis, studStudijVU, temeljFinStudij and centarVU. sifVU
 * appears in three of these key pairs and JMBAG in two, so a single value of each is compared
 * against several referenced tables.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upisGodine</b>.
 */
public class UpisGodineTable extends DbTable {

  public UpisGodineTable() {
    setName("upisGodine");
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    // sifUpGod is the only column declared with the library's DbField.SERIAL constant instead of a
    // java.sql.Types code. It is also the column that upisGodineRbrElUstNast points its foreign
    // key at.
    addDbField(new DbField(DbField.SERIAL, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznCentarVU", true, 2, 0, true));
    // DATE columns use the three-argument constructor, which takes no width or format pattern.
    addDbField(new DbField(Types.DATE, "datUpis", true));
    addDbField(new DbField(Types.CHAR, "obavioSve", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIndUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nacinUpisa", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPrethUpGod", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "studentGost", true, 40, 0, true));
    addPrimKey("sifUpGod");
    // The same variable holds every foreign key in turn. Each instance has to reach addForKey
    // before fk is reassigned, or that key is never registered.
    ForeignKey fk;
    fk = new ForeignKey("fkUpisGodineStudVU", "upisGodine", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodineIndUpis", "upisGodine", "indUpis", "indUpis");
    fk.addKeyPair(new KeyPair("sifIndUpis", "sifIndUpis"));
    addForKey(fk);
    // This uses the same JMBAG and sifVU pair as fkUpisGodineStudVU and adds paralelniStudij,
    // giving a three-column reference.
    fk = new ForeignKey("fkUpisGodineStudStudijVU", "upisGodine", "studStudijVU", "studStudijVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
    fk = new ForeignKey("fkUpisGodineTemeljFinStudij", "upisGodine", "temeljFinStudij", "temeljFinStudij");
    fk.addKeyPair(new KeyPair("sifTemeljFin", "sifTemeljFin"));
    addForKey(fk);
    // oznCentarVU is matched together with sifVU, not on its own.
    fk = new ForeignKey("fkUpisGodineCentarVU", "upisGodine", "centarVU", "centarVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznCentarVU", "oznCentarVU"));
    addForKey(fk);
  }
}
