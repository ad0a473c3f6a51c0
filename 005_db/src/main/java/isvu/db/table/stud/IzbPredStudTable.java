/*
 * Describes the izbPredStud table to the DbTable layer as a list of columns, a composite primary
 * key and two foreign keys, all built in the constructor. Each row links a JMBAG to a sifPred
 * under one sifVU, akGodina, sifSmjer, rbrElUstNastUpis and sifIzbGrupa combination.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class IzbPredStudTable extends DbTable {

  public IzbPredStudTable() {

    setName("izbPredStud");

    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastUpis", false, 2, "#0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));

    // The key takes seven of the eight columns and leaves out rbrIzvedba, so each student, group
    // and subject combination can hold only one rbrIzvedba. The key order also differs from the
    // column order, with sifIzbGrupa before rbrElUstNastUpis.
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    addPrimKey("sifIzbGrupa");
    addPrimKey("rbrElUstNastUpis");
    addPrimKey("sifPred");
    addPrimKey("JMBAG");

    ForeignKey fk;

    // All five columns paired here belong to the primary key and keep the same names on both
    // sides.
    fk = new ForeignKey("fkUpGodSmjerIP1", "izbPredStud", "upGodSmjerIzbPrav", "upGodSmjerIzbPrav");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    fk.addKeyPair(new KeyPair("rbrElUstNastUpis", "rbrElUstNastUpis"));
    addForKey(fk);

    // This link pairs sifPred with rbrIzvedba, the one column outside the primary key.
    fk = new ForeignKey("fkUpGodSmjerIP2", "izbPredStud", "izvPred", "izvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    addForKey(fk);
  }
}
