/*
 * Maps NaknEvid2 onto the studOdslPred table, with one row per JMBAG, sifVU and sifPred. Each row
 * holds sifStatUpPred, sifOcjenaUsmeni, oznDjelUsmeni, datumIspit and imaPreduvjet. Five foreign
 * keys point the student, subject, grade, person and status columns at their lookup tables.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class NaknEvid2Table extends DbTable {

  public NaknEvid2Table() {

    // Select, insert and delete use studOdslPred, but update targets studOdslPredTemp, so the
    // class name, the table name and the update target are three different names.
    setName("studOdslPred");

    setSelectName("studOdslPred");
    setInsertName("studOdslPred");
    setUpdateName("studOdslPredTemp");
    setDeleteName("studOdslPred");

    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaUsmeni", true, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "oznDjelUsmeni", true, 5, 1, true));
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.SMALLINT, "imaPreduvjet", true, 1, "0", false));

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

    // The local column sifOcjenaUsmeni is paired with sifOcjena, a column with a different name in
    // ocjena.
    fk = new ForeignKey("fkStudOdslPredOcjena", "studOdslPred", "ocjena", "ocjena");
    fk.addKeyPair(new KeyPair("sifOcjenaUsmeni", "sifOcjena"));
    addForKey(fk);

    // The institution side reuses sifVU as sifUstanova, so the person in oznDjelUsmeni must belong
    // to the student's own sifVU.
    fk = new ForeignKey("fkStudOdslPredAllOsobaUstPub", "studOdslPred", "allOsobaUstPub",
        "allOsobaUstPub");
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    fk.addKeyPair(new KeyPair("oznDjelUsmeni", "oznOsoba"));
    addForKey(fk);

    fk = new ForeignKey("fkStudOdslPredStatUpPred", "studOdslPred", "statUpPred", "statUpPred");
    fk.addKeyPair(new KeyPair("sifStatUpPred", "sifStatUpPred"));
    addForKey(fk);
  }
}
