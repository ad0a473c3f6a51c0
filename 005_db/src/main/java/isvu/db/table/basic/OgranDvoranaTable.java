/*
 * Describes table ogranDvorana, which is keyed on sifDvorana alone, so each sifDvorana appears in
 * at most one row with one sifPravilo. Two single-column foreign keys tie sifDvorana to dvorana
 * and sifPravilo to praviloRasp, using the one reused fk variable.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>ogranDvorana</b>.
 */
public class OgranDvoranaTable extends DbTable {

  public OgranDvoranaTable() {
    setName("ogranDvorana");
    // sifPravilo passes true as the third argument, while the key column sifDvorana passes false.
    addDbField(new DbField(Types.INTEGER, "sifPravilo", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", false, 6, "#####0", false));
    addPrimKey("sifDvorana");
    ForeignKey fk;
    fk = new ForeignKey("fkOgranDvoranaDvorana", "ogranDvorana", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);
    fk = new ForeignKey("fkOgranDvoranaPraviloRasp", "ogranDvorana", "praviloRasp", "praviloRasp");
    fk.addKeyPair(new KeyPair("sifPravilo", "sifPravilo"));
    addForKey(fk);
  }
}
