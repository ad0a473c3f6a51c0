/*
 * Defines the evidSkolarinaGlava table with twelve columns and a four-column primary key of JMBAG,
 * sifVU, paralelniStudij and sifUpGod. A foreign key on JMBAG and sifVU points to studVU, and
 * three DECIMAL columns carry two decimal places.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>evidSkolarinaGlava</b>.
 */
public class EvidSkolarinaGlavaTable extends DbTable {

  public EvidSkolarinaGlavaTable() {
    setName("evidSkolarinaGlava");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "dugovanjeGodStudij", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "potrazivanjeGodStudij", true, 40, 0, true));
    // DECIMAL(8,2) with the pattern #####0.00 gives six integer places plus two decimals, eight
    // digits in all, so the largest value is 999999.99.
    addDbField(new DbField(Types.DECIMAL, "saldo", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "saldoNaDan", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "iznosSkolarinaVU", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "promjenaSkolarinaRjesGodStudij", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    // akGodina is not in the key but sifUpGod is, so one JMBAG, sifVU and paralelniStudij
    // combination can have a separate row per sifUpGod.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("sifUpGod");
    ForeignKey fk;
    // The foreign key uses only JMBAG and sifVU and leaves out paralelniStudij and sifUpGod.
    fk = new ForeignKey("fkEvidSkolarinaGlavaStudVU", "evidSkolarinaGlava", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
