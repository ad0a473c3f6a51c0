/*
 * Describes diplRok. Its three-column key includes the DATE datumDiplRok, so one sifVU and
 * sifSmjer pair can hold several dates.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplRok</b>.
 */
public class DiplRokTable extends DbTable {

  public DiplRokTable() {
    setName("diplRok");
    addDbField(new DbField(Types.DATE, "datumDiplRok", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("datumDiplRok");
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    // The two pairs together reference smjer through the composite sifVU and sifSmjer, in that
    // order, using the same names on both sides.
    fk = new ForeignKey("fkDiplRokSmjer", "diplRok", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
