/*
 * Defines pred, with a SERIAL key sifPred, descriptive columns and three foreign keys into orgJed.
 * Those keys come from sifVU, sifOrgJedIzv and sifNajUzaOrgJed, and each maps to sifOrgJed. Only
 * the select name is changed, to vPred.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PredTable extends DbTable {

  public PredTable() {
    setName("pred");
    setSelectName("vPred");
    // sifPred is SERIAL with a six-digit mask, #####0, so the formatted values run up to 999999.
    addDbField(new DbField(DbField.SERIAL, "sifPred", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.CHAR, "kratPred", true, 8, 1, true)); 
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.INTEGER, "sifOrgJedIzv", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.CHAR, "ulaziProsjek", false, 1, 1, true)); 
    addDbField(new DbField(Types.CHAR, "polazeSe", false, 1, 1, true)); 
    addDbField(new DbField(Types.CHAR, "komentarPred", true, 60, 0, true)); 
    addDbField(new DbField(Types.CHAR, "urlPred", true, 100, 0, false)); 
    // With width 4, scale 1 and the mask ##0.0, an ECTSBod of 7.5 is formatted as 7.5 and 6 as
    // 6.0.
    addDbField(new DbField(Types.DECIMAL, "ECTSBod", true, 4, 1, "##0.0", false)); 
    addDbField(new DbField(Types.INTEGER, "sifNajUzaOrgJed", true, 6, "#####0", false)); 
    addDbField(new DbField(Types.CHAR, "iskljKontPracNast", true, 1, 1, false)); 
    addDbField(new DbField(Types.CHAR, "nazPred", false, 200, 0, false)); 
    addPrimKey("sifPred"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPredOrgJed", "pred", "orgJed", "orgJed");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkPredOrgJedIzv", "pred", "orgJed", "orgJed");
    foreignKey.addKeyPair(new KeyPair("sifOrgJedIzv", "sifOrgJed")); 
    addForKey(foreignKey);
    // sifNajUzaOrgJed passes true as the second argument, unlike sifVU and sifOrgJedIzv. Its
    // foreign key uses najUzaOrgJed as the fourth argument instead of orgJed.
    foreignKey = new ForeignKey("fkPredNajUzaOrgJed", "pred", "orgJed", "najUzaOrgJed");
    foreignKey.addKeyPair(new KeyPair("sifNajUzaOrgJed", "sifOrgJed")); 
    addForKey(foreignKey);
  }
}
