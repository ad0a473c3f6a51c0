/*
 * Describes the ispitGrupa table, whose groups are identified by the serial sifIspitGrupa. Each
 * group holds a vrstaIspita text, a period date, a one-character objavRaspPismeni column and an
 * institution.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ispitGrupa</b>.
 */
public class IspitGrupaTable extends DbTable {

  public IspitGrupaTable() {
    setName("ispitGrupa");
    addDbField(new DbField(DbField.SERIAL, "sifIspitGrupa", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "vrstaIspita", true, 40, 0, true));
    addDbField(new DbField(Types.DATE, "datumRok", true));
    addDbField(new DbField(Types.CHAR, "objavRaspPismeni", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addPrimKey("sifIspitGrupa");
    ForeignKey fk;
    // The institution is matched as sifVU against sifOrgJed in orgJed, the same mapping used by
    // the other tables here.
    fk = new ForeignKey("fkIspitGrupaOrgJed", "ispitGrupa", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
