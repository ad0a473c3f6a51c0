/*
 * Describes the paramPotvrda table, with one row per sifVU and oznJezik pair. Each row holds
 * signer text, file names for a signature and a logo, a logo height, a number prefix and several
 * one-character columns. The constructor registers the columns, the two-column key and foreign
 * keys to orgJed and jezik.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ParamPotvrdaTable extends DbTable {

  public ParamPotvrdaTable() {
    setName("paramPotvrda");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // oznJezik and logoHeight pass -1 as the fifth argument, while the other CHAR columns here
    // pass 0 or 1.
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true));
    addDbField(new DbField(Types.CHAR, "naslovPotpisnika", true, 50, 0, false));
    addDbField(new DbField(Types.CHAR, "imePotpisnika", true, 45, 0, false));
    addDbField(new DbField(Types.CHAR, "potpisUvijekNaDno", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "datotekaSaPotpisom", true, 120, 0, false));
    addDbField(new DbField(Types.CHAR, "datotekaSaLogom", true, 120, 0, false));
    // logoHeight is declared as a 6-wide CHAR column rather than as a numeric type.
    addDbField(new DbField(Types.CHAR, "logoHeight", true, 6, -1, true));
    addDbField(new DbField(Types.CHAR, "ispisECTSbodova", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "ispisNazMjestoUzNazVU", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "tezinskiProsjekOcjena", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "prefiksBrojPotvrde", true, 10, 0, false));
    addPrimKey("sifVU");
    addPrimKey("oznJezik");

    ForeignKey fk;

    fk = new ForeignKey("fkParamPotvrdaOrgJed", "paramPotvrda", "orgJed", "orgJed");
    // sifVU references orgJed by sifOrgJed, so each sifVU must be an existing orgJed code.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);

    fk = new ForeignKey("fkParamPotvrdaJezik", "paramPotvrda", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);

  }
}
