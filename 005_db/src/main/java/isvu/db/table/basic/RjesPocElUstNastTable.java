/*
 * Describes the rjesPocElUstNast table. The constructor names it, registers six columns, declares
 * a three-column primary key and links sifVU and JMBAG to studVU through one foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesPocElUstNast</b> (rješenje o početnom semestru na studentovom studiju).
 */
public class RjesPocElUstNastTable extends DbTable {

  public RjesPocElUstNastTable() {
    setName("rjesPocElUstNast");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    // The foreign key uses only two of the three key columns, so one studVU row can own several
    // rows here that differ only by paralelniStudij.
    fk = new ForeignKey("fkRjesPocElUstNastStudVU", "rjesPocElUstNast", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
  }
}
