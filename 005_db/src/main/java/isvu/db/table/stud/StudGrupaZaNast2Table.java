/*
 * Describes table studGrupaZaNast2: the constructor names it, adds sixteen columns, declares an
 * eight-column primary key and adds two foreign keys, both starting from JMBAG.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studGrupaZaNast2</b>.
 */
public class StudGrupaZaNast2Table extends DbTable {

  public StudGrupaZaNast2Table() {
    setName("studGrupaZaNast2");
    // oznGrupa is outside the key, so for each key combination the table holds a single oznGrupa
    // value.
    addDbField(new DbField(Types.CHAR, "oznGrupa", true, 20, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "izvodjaci", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oslPolaganja", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // JMBAG is ten characters and part of both the key and each foreign key.
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "nacUpPred", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "opisStatUpPred", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznCentarVU", true, 2, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "smjerovi", true, 40, 0, true));
    // The eight key columns are the same set as in StudGrupaZaNastTable, only added in another
    // order.
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("sifPred");
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    // redak pogleda je komponenta predmeta studenta u semestru akademske godine za vrstu nastave
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("oznVrNast");
    ForeignKey fk;
    // JMBAG alone reaches studOP, and JMBAG with sifVU reaches studVUOP; unlike
    // StudGrupaZaNastTable there is no link to pred, and sifStatUpPred links to nothing here.
    fk = new ForeignKey("fkStudGrupaZaNast2StudOP", "studGrupaZaNast2", "studOP", "studOP");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
    fk = new ForeignKey("fkStudGrupaZaNast2StudVUOP", "studGrupaZaNast2", "studVUOP", "studVUOP");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
  }
}
