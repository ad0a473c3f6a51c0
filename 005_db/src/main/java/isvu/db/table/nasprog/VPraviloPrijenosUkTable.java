/*
 * Describes vPraviloPrijenosUk, keyed by sifVU, akGodina, nastGodina, sifSmjer and
 * sifVrPraviloPrijenos; sifVU and sifSmjer reference smjer, and sifVrPraviloPrijenos references
 * vrPraviloPrijenos.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vPraviloPrijenosUk</b>.
 */
public class VPraviloPrijenosUkTable extends DbTable {

  public VPraviloPrijenosUkTable() {
    setName("vPraviloPrijenosUk");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    // sifVrPravilo is a separate column from sifVrPraviloPrijenos below; it lies outside the key
    // and takes part in no foreign key.
    addDbField(new DbField(Types.SMALLINT, "sifVrPravilo", true, 4, "###0", false));
    // DECIMAL with 8 and 2 and the pattern "#####0.00": six integer and two fractional positions,
    // as in 123456.78.
    addDbField(new DbField(Types.DECIMAL, "kolPrijenos", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "oznPolozio", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVrPraviloPrijenos", false, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    // nastGodina is in the key but in no foreign key, so one smjer and year can hold a row for
    // each nastGodina and rule type.
    addPrimKey("nastGodina");
    addPrimKey("sifSmjer");
    addPrimKey("sifVrPraviloPrijenos");
    ForeignKey fk;
    fk = new ForeignKey("fkVPraviloPrijenosUkVrPraviloPrijenos", "vPraviloPrijenosUk", "vrPraviloPrijenos", "vrPraviloPrijenos");
    fk.addKeyPair(new KeyPair("sifVrPraviloPrijenos", "sifVrPraviloPrijenos"));
    addForKey(fk);
    fk = new ForeignKey("fkVPraviloPrijenosUkSmjer", "vPraviloPrijenosUk", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
