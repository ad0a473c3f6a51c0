/*
 * Describes the paramVU table to the DbTable base class. The constructor sets the table name, adds
 * twenty-two typed columns in order, and makes sifVU the only primary key column. It then
 * registers four foreign keys. Each ForeignKey collects KeyPair entries before addForKey receives
 * it. Each pair maps a column of this table to a column of the referenced table.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ParamVUTable extends DbTable {

  public ParamVUTable() {
    setName("paramVU");
    // sifVU is the whole primary key, so there is at most one row per sifVU. Through
    // fkParamVUOrgJed, sifVU must also match a sifOrgJed value in orgJed.
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.CHAR, "nacPrikOpterec", false, 1, 1, false)); 
    addDbField(new DbField(Types.SMALLINT, "akGodinaNPOd", false, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "predImaIstiECTSBod", false, 1, 1, true)); 
    addDbField(new DbField(Types.SMALLINT, "brDanaZaPrijavu", false, 2, "#0", false)); 
    addDbField(new DbField(Types.SMALLINT, "brDanaZaOdjavu", false, 2, "#0", false)); 
    // The four time columns are TIMESTAMP, yet they use the pattern HH:mm, so only hour and minute
    // are formatted. Their trailing 3, 4 differs from the 0, 4 passed for the full date-time
    // columns in PrijavaIspitTable.
    addDbField(new DbField(Types.TIMESTAMP, "vrijemePrijavaDo", false, "HH:mm", 3, 4)); 
    addDbField(new DbField(Types.TIMESTAMP, "vrijemeOdjavaDo", false, "HH:mm", 3, 4)); 
    addDbField(new DbField(Types.TIMESTAMP, "vrijemePrijavaPraznikDo", false, "HH:mm", 3, 4)); 
    addDbField(new DbField(Types.TIMESTAMP, "vrijemeOdjavaPraznikDo", false, "HH:mm", 3, 4)); 
    addDbField(new DbField(Types.CHAR, "oznVrstaOcjena", false, 5, 1, false)); 
    addDbField(new DbField(Types.CHAR, "oznPismeniRok", false, 1, 1, false)); 
    addDbField(new DbField(Types.SMALLINT, "sifVrOrgJedPred", false, 2, "#0", false)); 
    addDbField(new DbField(Types.SMALLINT, "sifVrOrgJedReportZavod", false, 2, "#0", false)); 
    addDbField(new DbField(Types.CHAR, "trebaSvePotpise", false, 1, 1, false)); 
    addDbField(new DbField(Types.CHAR, "skolarinaKrozISVU", false, 1, 1, false)); 
    // Only skolarinaOd and zabranaStudentNijePlatio pass true as the second argument. Every other
    // column of this table passes false.
    addDbField(new DbField(Types.SMALLINT, "skolarinaOd", true, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "zabranaStudentNijePlatio", true, 1, 0, true)); 
    addDbField(new DbField(Types.CHAR, "oznTipIndeks", false, 2, 1, true)); 
    addDbField(new DbField(Types.CHAR, "defaultVirtualID", false, 1, 1, false)); 
    addDbField(new DbField(Types.CHAR, "iskljUpisStudomatVU", false, 1, 1, false)); 
    addDbField(new DbField(Types.SMALLINT, "brDanaStudPrava", false, 2, "#0", false)); 
    // The key names a column declared above by the same spelling, so renaming that field means
    // renaming it here and in fkParamVUOrgJed too.
    addPrimKey("sifVU"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkParamVUOrgJed", "paramVU", "orgJed", "orgJed");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(foreignKey);
    // vrOrgJed is referenced twice, from sifVrOrgJedPred and from sifVrOrgJedReportZavod, and both
    // map to sifVrOrgJed. The two foreign keys differ in their fourth argument: vrOrgJedPred here,
    // vrOrgJedZavod below.
    foreignKey = new ForeignKey("fkParamVUVrOrgJedPred", "paramVU", "vrOrgJed", "vrOrgJedPred");
    foreignKey.addKeyPair(new KeyPair("sifVrOrgJedPred", "sifVrOrgJed")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkParamVUVrOrgJedZavod", "paramVU", "vrOrgJed", "vrOrgJedZavod");
    foreignKey.addKeyPair(new KeyPair("sifVrOrgJedReportZavod", "sifVrOrgJed")); 
    addForKey(foreignKey);
    foreignKey = new ForeignKey("fkParamVUTipIndeks", "paramVU", "tipIndeks", "tipIndeks");
    foreignKey.addKeyPair(new KeyPair("oznTipIndeks", "oznTipIndeks")); 
    addForKey(foreignKey);
  }
}
