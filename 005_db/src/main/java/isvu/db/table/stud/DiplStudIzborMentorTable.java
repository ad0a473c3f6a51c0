/*
 * Defines the diplStudIzborMentor table with eleven columns and a primary key of JMBAG,
 * paralelniStudij and sifVU. One foreign key ties oznOsoba and sifUstanova to vNastavnikUstPub.
 * The other ties the three key columns to studStudijVU, so each row extends one studStudijVU row.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplStudIzborMentor</b>.
 */
public class DiplStudIzborMentorTable extends DbTable {

  public DiplStudIzborMentorTable() {
    setName("diplStudIzborMentor");
    // JMBAG is a fixed-width CHAR(10) here, as in every other table in these files that has the
    // column.
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "mentorVazi", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrIzbor", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datDodjelaMentor", true));
    addDbField(new DbField(Types.CHAR, "napomena", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUstanova", true, 6, "#####0", false));
    // The three key columns are the same three mapped in the studStudijVU foreign key below, which
    // allows at most one row per study enrolment.
    addPrimKey("JMBAG");
    addPrimKey("paralelniStudij");
    addPrimKey("sifVU");
    ForeignKey fk;
    // oznOsoba and sifUstanova are declared with true as the third DbField argument, whereas the
    // key columns use false.
    fk = new ForeignKey("fkDiplStudIzborMentorVNastavnikUstPub", "diplStudIzborMentor", "vNastavnikUstPub", "vNastavnikUstPub");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifUstanova", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkDiplStudIzborMentorStudStudijVU", "diplStudIzborMentor", "studStudijVU", "studStudijVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
  }
}
