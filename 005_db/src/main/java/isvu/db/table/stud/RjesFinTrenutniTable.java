/*
 * Describes table rjesFinTrenutni: the constructor names it, adds nine columns, keys it on
 * sifTemeljFinNovo alone and adds links to upisGodine and temeljFinStudij.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rjesFinTrenutni</b>.
 */
public class RjesFinTrenutniTable extends DbTable {

  public RjesFinTrenutniTable() {
    setName("rjesFinTrenutni");
    addDbField(new DbField(Types.INTEGER, "genBrojRjesenje", true, 6, "#####0", false));
    // The key column sifTemeljFinNovo takes part in no foreign key; the link to temeljFinStudij
    // goes through the separate SMALLINT column sifTemeljFin.
    addDbField(new DbField(Types.INTEGER, "sifTemeljFinNovo", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGodStari", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "opisTemeljFinUnbound", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRjesFin", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifTemeljFinUnbound", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", true, 4, "###0", false));
    addPrimKey("sifTemeljFinNovo");
    ForeignKey fk;
    fk = new ForeignKey("fkRjesFinTrenutniUpisGodine", "rjesFinTrenutni", "upisGodine", "upisGodine");
    // The local column sifUpGodStari is matched against sifUpGod, so this link works on a column
    // whose name differs from the referenced one.
    fk.addKeyPair(new KeyPair("sifUpGodStari", "sifUpGod"));
    addForKey(fk);
    fk = new ForeignKey("fkRjesFinTrenutniTemeljFinStudij", "rjesFinTrenutni", "temeljFinStudij", "temeljFinStudij");
    fk.addKeyPair(new KeyPair("sifTemeljFin", "sifTemeljFin"));
    addForKey(fk);
  }
}
