/*
 * Defines praviloIspitPov, whose rows are keyed by a SERIAL column, sifPraviloIspitPov, rather
 * than by their content. sifVU and sifSmjer together must match a smjer row. Each row also holds a
 * year range from akGodinaOd to akGodinaDo and the flags zaSve and genRjesBrojIspit.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PraviloIspitPovTable extends DbTable {

  public PraviloIspitPovTable() {
    setName("praviloIspitPov");
    // The key is this SERIAL column alone, so two rows may share sifVU, sifSmjer and akGodinaOd.
    // No key declared here makes them unique.
    addDbField(new DbField(DbField.SERIAL, "sifPraviloIspitPov", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false)); 
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false)); 
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd", false, 4, "###0", false)); 
    // akGodinaDo and zaUpisaneOdAkGodina pass true as the second argument, while akGodinaOd passes
    // false.
    addDbField(new DbField(Types.SMALLINT, "akGodinaDo", true, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "zaSve", false, 1, 1, true)); 
    addDbField(new DbField(Types.SMALLINT, "zaUpisaneOdAkGodina", true, 4, "###0", false)); 
    addDbField(new DbField(Types.CHAR, "genRjesBrojIspit", false, 1, 1, true)); 
    addPrimKey("sifPraviloIspitPov"); //PrimaryKey
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPraviloIspitPovSmjer", "praviloIspitPov", "smjer", "smjer");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    foreignKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer")); 
    addForKey(foreignKey);
  }
}
