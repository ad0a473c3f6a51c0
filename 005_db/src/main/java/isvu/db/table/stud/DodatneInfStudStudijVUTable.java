/*
 * Defines the dodatneInfStudStudijVU table with a primary key of JMBAG, sifVU and paralelniStudij
 * plus one VARCHAR text column. The foreign key maps the same three columns to studStudijVU, so
 * each row adds text to at most one studStudijVU row.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>dodatneInfStudStudijVU</b>.
 */
public class DodatneInfStudStudijVUTable extends DbTable {

  public DodatneInfStudStudijVUTable() {
    setName("dodatneInfStudStudijVU");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    // dodatneInf allows up to 1000 characters, the widest column declared in these files.
    addDbField(new DbField(Types.VARCHAR, "dodatneInf", true, 1000, 0, true));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    fk = new ForeignKey("fkDodatneInfStudStudijVUStudStudijVU", "dodatneInfStudStudijVU", "studStudijVU", "studStudijVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
  }
}
