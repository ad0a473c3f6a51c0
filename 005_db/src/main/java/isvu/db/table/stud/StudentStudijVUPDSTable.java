/*
 * Describes the studentStudijVUPDS table by registering, from the constructor, twenty-one columns
 * on the inherited DbTable state. It also registers a three-column primary key over JMBAG, sifVU
 * and paralelniStudij, and three foreign keys. This gives one row per student, institution code
 * and parallel-study flag.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studentStudijVUPDS</b>.
 */
public class StudentStudijVUPDSTable extends DbTable {

  /**
   * Only JMBAG, paralelniStudij and sifVU are passed false as the third DbField argument, which
   * matches the three addPrimKey calls below.
   */
  public StudentStudijVUPDSTable() {
    setName("studentStudijVUPDS");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "izvanStudija", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodUpisStudNaVrStudij", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datPravaDo", true));
    addDbField(new DbField(Types.CHAR, "ispravaTemeljZaUpis", true, 120, 0, true));
    addDbField(new DbField(Types.CHAR, "koristiPosStat", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nazSmjer", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGlavniStudij", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznTipIndeks", true, 2, 0, true));
    // DECIMAL columns use the seven-argument form. Size 8 with scale 2 goes with the pattern
    // #####0.00, which has six integer places plus two decimals, eight digits in all.
    addDbField(new DbField(Types.DECIMAL, "prosjekOcjenaZaStudij", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.SMALLINT, "razlogPrestanakPrava", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastPoc", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "rjesenjeIzdanoTemeljem", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "saldoUkStudStudij", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "serijskiBrojIndeksa", true, 20, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifPosStat", true, 4, "###0", false));
    addDbField(new DbField(Types.DECIMAL, "tezinskiProsjekOcjenaZaStudij", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "zadnjaAkGodina", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "zadnjaNastGodina", true, 40, 0, true));
    // The key calls list JMBAG, then sifVU, then paralelniStudij, even though paralelniStudij was
    // declared before sifVU.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    // The link to studPosStat reuses two key columns, JMBAG and sifVU, and adds sifPosStat. As a
    // result, the status row must belong to the same student and institution as this row.
    fk = new ForeignKey("fkStudentStudijVUPDSStudPosStat", "studentStudijVUPDS", "studPosStat", "studPosStat");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifPosStat", "sifPosStat"));
    addForKey(fk);
    fk = new ForeignKey("fkStudentStudijVUPDSTipIndeks", "studentStudijVUPDS", "tipIndeks", "tipIndeks");
    fk.addKeyPair(new KeyPair("oznTipIndeks", "oznTipIndeks"));
    addForKey(fk);
    // studVU is matched on JMBAG and sifVU only, leaving paralelniStudij out. So every
    // parallel-study row of one student at one institution points to the same studVU row.
    fk = new ForeignKey("fkStudentStudijVUPDSStudVU", "studentStudijVUPDS", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
