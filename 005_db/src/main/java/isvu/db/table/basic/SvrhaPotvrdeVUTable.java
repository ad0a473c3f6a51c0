/*
 * Describes svrhaPotvrdeVU, which allows a purpose for a confirmation at an institution. The
 * three-column key (sifPotvrda, sifSvrhaPotvrde, sifVU) is covered by two foreign keys:
 * (sifPotvrda, sifVU) into potvrdaVU and sifSvrhaPotvrde into svrhaPotvrde. dozvBroj is the only
 * column outside the key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>svrhaPotvrdeVU</b>.
 */
public class SvrhaPotvrdeVUTable extends DbTable {

  public SvrhaPotvrdeVUTable() {
    setName("svrhaPotvrdeVU");
    addDbField(new DbField(Types.INTEGER, "dozvBroj", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifSvrhaPotvrde", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addPrimKey("sifPotvrda");
    addPrimKey("sifSvrhaPotvrde");
    addPrimKey("sifVU");
    ForeignKey fk;
    // sifVU appears only in this composite match, so a purpose can be attached only to a
    // confirmation that potvrdaVU already lists for the same institution.
    fk = new ForeignKey("fkSvrhaPotvrdeVUPotvrdaVU", "svrhaPotvrdeVU", "potvrdaVU", "potvrdaVU");
    fk.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkSvrhaPotvrdeVUSvrhaPotvrde", "svrhaPotvrdeVU", "svrhaPotvrde", "svrhaPotvrde");
    fk.addKeyPair(new KeyPair("sifSvrhaPotvrde", "sifSvrhaPotvrde"));
    addForKey(fk);
  }
}
