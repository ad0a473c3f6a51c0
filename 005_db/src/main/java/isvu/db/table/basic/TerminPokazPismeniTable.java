/*
 * Describes terminPokazPismeni, the showing of written papers for an exam group. sifIspitGrupa is
 * both the whole primary key and a foreign key into ispitGrupa. Each exam group therefore has at
 * most one showing, and a showing exists only for an existing group. The room is resolved through
 * dvorana, and the date, time, place and samoNegativne columns are plain data.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>terminPokazPismeni</b>.
 */
public class TerminPokazPismeniTable extends DbTable {

  public TerminPokazPismeniTable() {
    setName("terminPokazPismeni");
    addDbField(new DbField(Types.DATE, "datumPokaz", true));
    addDbField(new DbField(Types.CHAR, "opisMjestoPokaz", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "samoNegativne", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "satPokaz", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6, "#####0", false));
    // Keying by the group code alone means a second showing for the same group would collide with
    // the first, so changes to the schedule must update the row in place.
    addPrimKey("sifIspitGrupa");
    ForeignKey fk;
    fk = new ForeignKey("fkTerminPokazPismeniDvorana", "terminPokazPismeni", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);
    fk = new ForeignKey("fkTerminPokazPismeniIspitGrupa", "terminPokazPismeni", "ispitGrupa", "ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa", "sifIspitGrupa"));
    addForKey(fk);
  }
}
