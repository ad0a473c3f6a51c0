/*
 * Describes the studOdslPred table, keyed by (sifVU, JMBAG, sifPred): at most one row per student,
 * institution and subject. The constructor registers the eight columns, the key and then five
 * foreign keys. The first foreign key hangs each row under a studVU row. The others resolve the
 * grade, the examiner, the subject and the enrolment status. sifVU is reused by two foreign keys,
 * so its value must fit both studVU and vOsobaUstPub.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studOdslPred</b>.
 */
public class StudOdslPredTable extends DbTable {

  public StudOdslPredTable() {
    setName("studOdslPred");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaUsmeni", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.CHAR, "oznDjelUsmeni", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "imaPreduvjet", true, 4, "###0", false));
    // The key lists sifVU first even though JMBAG is declared first among the columns. Key order
    // follows these calls, not the column order.
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    ForeignKey fk;
    fk = new ForeignKey("fkStudOdslPredStudVU", "studOdslPred", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkStudOdslPredPred", "studOdslPred", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    // KeyPair names the local column first. Here sifOcjenaUsmeni is matched to sifOcjena in
    // ocjena, so the oral-exam grade must be an existing ocjena code.
    fk = new ForeignKey("fkStudOdslPredOcjena", "studOdslPred", "ocjena", "ocjena");
    fk.addKeyPair(new KeyPair("sifOcjenaUsmeni", "sifOcjena"));
    addForKey(fk);
    // Composite key: the person in oznDjelUsmeni must appear in vOsobaUstPub together with this
    // row's sifVU as sifUstanova, not merely as any person.
    fk = new ForeignKey("fkStudOdslPredVOsobaUstPub", "studOdslPred", "vOsobaUstPub", "vOsobaUstPub");
    fk.addKeyPair(new KeyPair("oznDjelUsmeni", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkStudOdslPredStatUpPred", "studOdslPred", "statUpPred", "statUpPred");
    fk.addKeyPair(new KeyPair("sifStatUpPred", "sifStatUpPred"));
    addForKey(fk);
  }
}
