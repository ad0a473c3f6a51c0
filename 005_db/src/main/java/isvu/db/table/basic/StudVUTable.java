/*
 * Describes studVU, the per-institution record of a student, keyed by (JMBAG, sifVU). Its foreign
 * keys require the student to exist in stud and sifVU to exist as an orgJed code. They also check
 * the reason for losing rights and the address place. Tables such as studOdslPred reference this
 * pair. Changing its key therefore affects every table whose foreign key copies JMBAG and sifVU.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studVU</b>.
 */
public class StudVUTable extends DbTable {

  public StudVUTable() {
    setName("studVU");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "emailAktivan", true, 1, 0, true));
    addDbField(new DbField(Types.DATE, "datIspis", true));
    // Several identity and e-mail columns (AAIkorisnickaOznaka, AAIuid, eMailStud, emailNaVU,
    // emailAktivKod) are wide CHAR columns of 50 or 100. emailAktivan and virtualIDstatus are
    // one-character flags.
    addDbField(new DbField(Types.CHAR, "AAIkorisnickaOznaka", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "AAIuid", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "eMailStud", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "emailAktivKod", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "emailNaVU", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "brKopIndex", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datPodDok", true));
    addDbField(new DbField(Types.DATE, "datUpis", true));
    // komentar is the widest column here, 240 characters, the same width used for description
    // columns in other tables.
    addDbField(new DbField(Types.CHAR, "komentar", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "mbrStudStari", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDijaspora", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "potpunoUISVU", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrMatKnj", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifRazlPrestPrava", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "virtualIDstatus", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "subvencioniranNaDrugomVU", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, true));
    // The key lists JMBAG before sifVU although sifVU is the first column added, so key order
    // comes from these calls.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkStudVUStud", "studVU", "stud", "stud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
    // The institution code is checked against orgJed.sifOrgJed, not against a separate institution
    // table.
    fk = new ForeignKey("fkStudVUOrgJed", "studVU", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkStudVURazlprestprava", "studVU", "razlprestprava", "razlprestprava");
    fk.addKeyPair(new KeyPair("sifRazlPrestPrava", "sifRazlPrestPrava"));
    addForKey(fk);
    // The address place uses the same two-column match as stud's birthplace, but with unprefixed
    // local names postOzn and oznDrzava.
    fk = new ForeignKey("fkStudVUMjesto", "studVU", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);
  }
}
