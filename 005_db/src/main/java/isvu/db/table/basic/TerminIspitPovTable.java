/*
 * Describes terminIspitPov, a term whose key sifTerminIspitPov is typed DbField.SERIAL rather than
 * a java.sql.Types constant. studIspitPov rows point at it through that code. The foreign keys
 * resolve the room, the exam group and the deciding person. The last of these targets vOsobaPub
 * but passes osobaOdluka as the fourth constructor argument, where the other keys repeat the
 * target table name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>terminIspitPov</b>.
 */
public class TerminIspitPovTable extends DbTable {

  public TerminIspitPovTable() {
    setName("terminIspitPov");
    // The SERIAL key still carries width 6 and pattern #####0 like the INTEGER codes, and it is
    // declared first, ahead of the columns it does not depend on.
    addDbField(new DbField(DbField.SERIAL, "sifTerminIspitPov", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.CHAR, "objavRaspIspitPov", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "opisMjestoIspitPov", true, 240, 0, true));
    // satIspitOd is stored as CHAR(40), not as a time type, so any ordering or parsing of the hour
    // happens outside this description.
    addDbField(new DbField(Types.CHAR, "satIspitOd", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsobaOdluka", true, 5, 0, true));
    addDbField(new DbField(Types.DATE, "datumOdluka", true));
    addPrimKey("sifTerminIspitPov");
    ForeignKey fk;
    fk = new ForeignKey("fkTerminIspitPovDvorana", "terminIspitPov", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);
    // oznOsobaOdluka (width 5) is matched to oznOsoba in vOsobaPub. Unlike the other two keys, the
    // fourth argument here is osobaOdluka rather than the referenced table name.
    fk = new ForeignKey("fkTerminIspitPovOsobaOdluka", "terminIspitPov", "vOsobaPub", "osobaOdluka");
    fk.addKeyPair(new KeyPair("oznOsobaOdluka", "oznOsoba"));
    addForKey(fk);
    fk = new ForeignKey("fkTerminIspitPovIspitGrupa", "terminIspitPov", "ispitGrupa", "ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa", "sifIspitGrupa"));
    addForKey(fk);
  }
}
