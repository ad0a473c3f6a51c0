/*
 * Describes diplTemaPrijedlogSmjer, keyed by oznOsoba, sifVU, rbrTema and sifSmjer. It has
 * composite foreign keys to diplTema and to smjer.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplTemaPrijedlogSmjer</b>.
 */
public class DiplTemaPrijedlogSmjerTable extends DbTable {

  public DiplTemaPrijedlogSmjerTable() {
    setName("diplTemaPrijedlogSmjer");
    addDbField(new DbField(Types.SMALLINT, "rbrTema", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    // akGodina is outside the primary key and passed true as the third argument, yet the diplTema
    // link below uses it.
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addPrimKey("oznOsoba");
    addPrimKey("sifVU");
    addPrimKey("rbrTema");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    // The four pairs cover all four key columns that diplTema declares: sifVU, akGodina, oznOsoba
    // and rbrTema.
    fk = new ForeignKey("fkDiplTemaPrijedlogSmjerDiplTema", "diplTemaPrijedlogSmjer", "diplTema", "diplTema");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("rbrTema", "rbrTema"));
    addForKey(fk);
    // sifVU appears in both foreign keys, so the referenced diplTema row and smjer row carry the
    // same sifVU.
    fk = new ForeignKey("fkDiplTemaPrijedlogSmjerSmjer", "diplTemaPrijedlogSmjer", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
