/*
 * Describes diplTemaNaslov, keyed by sifVU, oznOsoba, rbrTema and oznJezik. It has one link to
 * jezik and one link to diplTema.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplTemaNaslov</b>.
 */
public class DiplTemaNaslovTable extends DbTable {

  public DiplTemaNaslovTable() {
    setName("diplTemaNaslov");
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrTema", false, 4, "###0", false));
    // oznJezik is part of the key, so each combination of sifVU, oznOsoba and rbrTema can appear
    // once per oznJezik, with its own naslovTema and opisTema.
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    // naslovTema is VARCHAR(255), the same type and size as naslovTema in diplTema, while opisTema
    // in both tables is CHAR(240).
    addDbField(new DbField(Types.VARCHAR, "naslovTema", true, 255, 0, true));
    addDbField(new DbField(Types.CHAR, "opisTema", true, 240, 0, true));
    addPrimKey("sifVU");
    addPrimKey("oznOsoba");
    addPrimKey("rbrTema");
    addPrimKey("oznJezik");
    ForeignKey fk;
    fk = new ForeignKey("fkDiplTemaNaslovJezik", "diplTemaNaslov", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    // The three pairs each use the same column name on both sides and are added as sifVU, oznOsoba
    // and rbrTema.
    fk = new ForeignKey("fkDiplTemaNaslovDiplTema", "diplTemaNaslov", "diplTema", "diplTema");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("rbrTema", "rbrTema"));
    addForKey(fk);
  }
}
