/*
 * Defines rasporedStudGrupa2, which places a student, identified by JMBAG and sifVU, in one
 * oznGrupa for each combination of sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast and
 * oznVrNast. Three foreign keys tie the row to studVU, to grupaZaNastPred and to
 * rasporedStudGrupaGlava.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class RasporedStudGrupa2Table extends DbTable {

  public RasporedStudGrupa2Table() {

    setName("rasporedStudGrupa2");

    // Every operation name is set to studGrupaZaNast. This differs from the rasporedStudGrupa2
    // name set just above, which is also the source name in all three foreign keys.
    setSelectName("studGrupaZaNast");
    setInsertName("studGrupaZaNast");
    setUpdateName("studGrupaZaNast");
    setDeleteName("studGrupaZaNast");

    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 1, true));
    addDbField(new DbField(Types.CHAR, "oznGrupa", false, 20, 0, false));

    // The key holds every column except oznGrupa, so a student has one group for each combination
    // of the other key columns. Moving the student to another group changes a non-key value rather
    // than adding a row.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("oznVrNast");

    ForeignKey fk;

    fk = new ForeignKey("fkstudgrupazanaststudvu", "rasporedStudGrupa2", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);

    // This link includes oznGrupa but not JMBAG or rbrElUstNast, so the chosen group must exist in
    // grupaZaNastPred for the subject, component, year and oznVrNast, whatever the element.
    fk = new ForeignKey("fkstudgrupazanastgrupazanastpred", "rasporedStudGrupa2",
        "grupaZaNastPred", "grupaZaNastPred");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    fk.addKeyPair(new KeyPair("oznGrupa", "oznGrupa"));
    addForKey(fk);

    // This link adds rbrElUstNast to the columns of the previous link, so the group must also
    // exist in rasporedStudGrupaGlava for that specific element.
    fk = new ForeignKey("fkRasporedStudGrupaGlava", "rasporedStudGrupa2", "rasporedStudGrupaGlava",
        "rasporedStudGrupaGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    fk.addKeyPair(new KeyPair("oznGrupa", "oznGrupa"));
    addForKey(fk);
  }
}
