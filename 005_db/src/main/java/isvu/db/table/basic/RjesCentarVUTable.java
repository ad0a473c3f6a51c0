/*
 * Declares rjesCentarVU, keyed by sifVU and sifUpGod. sifUpGod references upisGodine. Two centarVU
 * references, one named noviCentarVU and one stariCentarVU, are each built from a separate
 * sifVU-style column and an oznCentarVU-style column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesCentarVU</b>.
 */
public class RjesCentarVUTable extends DbTable {

  public RjesCentarVUTable() {
    setName("rjesCentarVU");
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "oznCentarVUStari", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznCentarVuNovi", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUNovi", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUStari", true, 6, "#####0", false));
    // The key's sifVU is not used in either centarVU foreign key; sifVUNovi and sifVUStari carry
    // the sifVU part of those references instead.
    addPrimKey("sifVU");
    addPrimKey("sifUpGod");
    ForeignKey fk;
    fk = new ForeignKey("fkRjesCentarVUUpisGodine", "rjesCentarVU", "upisGodine", "upisGodine");
    fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
    addForKey(fk);
    // Both references point at the same centarVU columns, sifVU and oznCentarVU. They differ only
    // in their local columns and in the fourth argument, noviCentarVU versus stariCentarVU.
    fk = new ForeignKey("fkRjesCentarVUNoviCentarVU", "rjesCentarVU", "centarVU", "noviCentarVU");
    fk.addKeyPair(new KeyPair("sifVUNovi", "sifVU"));
    fk.addKeyPair(new KeyPair("oznCentarVuNovi", "oznCentarVU"));
    addForKey(fk);
    fk = new ForeignKey("fkRjesCentarVUStariCentarVU", "rjesCentarVU", "centarVU", "stariCentarVU");
    fk.addKeyPair(new KeyPair("sifVUStari", "sifVU"));
    fk.addKeyPair(new KeyPair("oznCentarVUStari", "oznCentarVU"));
    addForKey(fk);
  }
}
