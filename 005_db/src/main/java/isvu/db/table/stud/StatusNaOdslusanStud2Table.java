/*
 * Defines statusNaOdslusanStud2, whose rows give a JMBAG a datPromStat for a sifPred, rbrIzvedba,
 * rbrKompIzvPred, akGodina and rbrElUstNast combination. Reads and writes go through differently
 * named objects. Three foreign keys link each row to kompIzvPredAkGod, to a
 * statusNaOdslusanStudGlava header and to studVU.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StatusNaOdslusanStud2Table extends DbTable {

  public StatusNaOdslusanStud2Table() {

    setName("statusNaOdslusanStud2");

    // Selects use statusNaOdslusanStud and the other three operations use uStatusNaOdslusanStud;
    // neither matches the name set above.
    setSelectName("statusNaOdslusanStud");
    setInsertName("uStatusNaOdslusanStud");
    setUpdateName("uStatusNaOdslusanStud");
    setDeleteName("uStatusNaOdslusanStud");

    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, false));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 1, "0", false));
    addDbField(new DbField(Types.DATE, "datPromStat", false));

    // Rows are told apart only by JMBAG, akGodina, sifPred, rbrKompIzvPred and rbrElUstNast.
    // sifVU, rbrIzvedba and datPromStat are stored but are not part of the key, and sifVU is the
    // only field with true as its third argument.
    addPrimKey("JMBAG");
    addPrimKey("akGodina");
    addPrimKey("sifPred");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("rbrElUstNast");

    ForeignKey fk;

    // This link leaves out sifVU and matches on the five subject and year columns alone.
    fk = new ForeignKey("fkStatusNOS_KIP", "statusNaOdslusanStud2", "kompIzvPredAkGod",
        "kompIzvPredAkGod");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    addForKey(fk);

    // The header link has the same columns as the previous link plus sifVU, so the row must also
    // match a header for its sifVU.
    fk = new ForeignKey("fkSNOSGlavaStavke", "statusNaOdslusanStud2", "statusNaOdslusanStudGlava",
        "statusNaOdslusanStudGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    addForKey(fk);

    // JMBAG together with sifVU must name an existing studVU row, as in the other student tables
    // here.
    fk = new ForeignKey("fkStatusNOS_StudVU", "statusNaOdslusanStud2", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
