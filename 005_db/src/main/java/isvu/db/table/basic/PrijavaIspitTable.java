/*
 * Defines prijavaIspit, keyed only by the SERIAL column rbrPrijava. Each row references stud by
 * JMBAG and pred by sifPred, along with the date and kind of rok. It records a login and a
 * timestamp for prijava, and another pair for odjava.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PrijavaIspitTable extends DbTable {

  public PrijavaIspitTable() {
    setName("prijavaIspit");
    // Nine digits with "########0", so numbering runs up to 999999999.
    addDbField(new DbField(DbField.SERIAL, "rbrPrijava", false, 9, "########0", false)); 
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true)); 
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false)); 
    // datumRok uses the short constructor with only type, name and flag, with no width or mask.
    addDbField(new DbField(Types.DATE, "datumRok", false)); 
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 1, false)); 
    addDbField(new DbField(Types.CHAR, "loginPrijava", false, 10, 0, true)); 
    // These timestamps use the full dd.MM.yyyy HH:mm pattern with trailing 0, 4. The time-only
    // columns in ParamVUTable use HH:mm with 3, 4.
    addDbField(new DbField(Types.TIMESTAMP, "vrijemePrijava", false, "dd.MM.yyyy HH:mm", 0, 4)); 
    // Only the two odjava columns pass true as the second argument, unlike their prijava
    // counterparts.
    addDbField(new DbField(Types.CHAR, "loginOdjava", true, 10, 0, true)); 
    addDbField(new DbField(Types.TIMESTAMP, "vrijemeOdjava", true, "dd.MM.yyyy HH:mm", 0, 4)); 
    addPrimKey("rbrPrijava"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPrijavaIspitStud", "prijavaIspit", "stud", "stud");
    foreignKey.addKeyPair(new KeyPair("JMBAG", "JMBAG")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkPrijavaIspitPred", "prijavaIspit", "pred", "pred");
    foreignKey.addKeyPair(new KeyPair("sifPred", "sifPred")); 
    addForKey(foreignKey);
  }
}
