/*
 * Describes the studentPDS table by filling the inherited DbTable state from the constructor, so
 * each new instance already holds the full description. It registers thirty-two columns, a primary
 * key on JMBAG alone, and eight foreign keys. Each foreign key is built as its own ForeignKey
 * object, given its column pairs, then handed over with addForKey.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studentPDS</b>.
 */
public class StudentPDSTable extends DbTable {

  /**
   * Each DbField call passes a java.sql.Types constant, the column name, a flag, then size
   * details. DATE columns use the shorter three-argument form with no size. The flag is false only
   * for JMBAG, the one key column, and true for every other column.
   */
  public StudentPDSTable() {
    setName("studentPDS");
    // JMBAG is a 10-character CHAR. It is the only column passed false in the third position and
    // the only one given to addPrimKey below.
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "JMBG", true, 13, 0, true));
    addDbField(new DbField(Types.CHAR, "OIB", true, 11, 0, true));
    // Numeric columns take a size and a format string with one digit place per unit of size:
    // #####0 has six places for size 6, and ###0 has four for SMALLINT size 4. The closing boolean
    // is false for these numeric columns and true for every CHAR column.
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "spol", true, 1, 0, true));
    addDbField(new DbField(Types.DATE, "datRodj", true));
    addDbField(new DbField(Types.CHAR, "opisKvalifikacije", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifStudProgUpisnikZavrsio", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "imeStud", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prezStud", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "MBZ", true, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datPravaDo", true));
    addDbField(new DbField(Types.DATE, "datPravaOd", true));
    addDbField(new DbField(Types.SMALLINT, "sifNivoaPrava", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznDrzavaRodj", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "postOznRodj", true, 12, 0, true));
    addDbField(new DbField(Types.DATE, "datPravaDoUmjetni", true));
    addDbField(new DbField(Types.DATE, "datPravaOdUmjetni", true));
    addDbField(new DbField(Types.DATE, "datumAzuriranja", true));
    addDbField(new DbField(Types.CHAR, "djevPrezime", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "godZavSkola", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "imeMajka", true, 25, 0, true));
    addDbField(new DbField(Types.CHAR, "imeOtac", true, 25, 0, true));
    addDbField(new DbField(Types.CHAR, "potpis", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifNarod", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifOpcinaRodj", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifProgIzobrazbe", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifSkola", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrukaZavSkola", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifStud", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "slika", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "slobodanStud", true, 1, 0, true));
    // A single key column means each JMBAG value identifies one row of this table.
    addPrimKey("JMBAG");
    // One local variable is reused for all eight keys. Each ForeignKey receives all its KeyPairs
    // before addForKey registers it, and the variable is then reassigned to the next key.
    ForeignKey fk;
    // In every ForeignKey here, the referenced table name is passed twice, as the third and fourth
    // arguments. The first name in each KeyPair is a column declared above; the second is the
    // column name on the other side. For example, sifVU pairs with sifOrgJed.
    fk = new ForeignKey("fkStudentPDSOrgJed", "studentPDS", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkStudentPDSProgIzobrazbe", "studentPDS", "progIzobrazbe", "progIzobrazbe");
    fk.addKeyPair(new KeyPair("sifProgIzobrazbe", "sifProgIzobrazbe"));
    addForKey(fk);
    // This is a two-column link: place of birth is matched on postal code and country code
    // together. The pairs list the postal code first, although the fields were declared with the
    // country first.
    fk = new ForeignKey("fkStudentPDSMjesto", "studentPDS", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOznRodj", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzavaRodj", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkStudentPDSNarod", "studentPDS", "narod", "narod");
    fk.addKeyPair(new KeyPair("sifNarod", "sifNarod"));
    addForKey(fk);
    fk = new ForeignKey("fkStudentPDSNivoPravaVlasnikP", "studentPDS", "nivoPravaVlasnikP", "nivoPravaVlasnikP");
    fk.addKeyPair(new KeyPair("sifNivoaPrava", "sifNivoaPrava"));
    addForKey(fk);
    // sifOpcinaRodj and sifStrukaZavSkola have names that differ from their targets, sifOpcina and
    // sifStruka. Renaming either side therefore means editing the matching KeyPair.
    fk = new ForeignKey("fkStudentPDSOpcina", "studentPDS", "opcina", "opcina");
    fk.addKeyPair(new KeyPair("sifOpcinaRodj", "sifOpcina"));
    addForKey(fk);
    fk = new ForeignKey("fkStudentPDSSkola", "studentPDS", "skola", "skola");
    fk.addKeyPair(new KeyPair("sifSkola", "sifSkola"));
    addForKey(fk);
    fk = new ForeignKey("fkStudentPDSStruka", "studentPDS", "struka", "struka");
    fk.addKeyPair(new KeyPair("sifStrukaZavSkola", "sifStruka"));
    addForKey(fk);
  }
}
