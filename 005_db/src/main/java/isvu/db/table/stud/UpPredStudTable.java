/*
 * Describes upPredStud, registering its eight columns, a seven-column primary key and two foreign
 * keys in the constructor on the inherited DbTable state.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upPredStud</b>.
 */
public class UpPredStudTable extends DbTable {

  public UpPredStudTable() {
    setName("upPredStud");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    // sifUpPredStudGlava is the one column outside the key and the only one passed true in the
    // third position. It is the column that links to upPredStudGlava.
    addDbField(new DbField(Types.INTEGER, "sifUpPredStudGlava", true, 6, "#####0", false));
    // The key order differs from the declaration order: JMBAG and akGodina follow sifVU here,
    // ahead of sifPred and the other numbering columns.
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("akGodina");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    // studVU is matched on JMBAG and sifVU, both of which are part of this key.
    fk = new ForeignKey("fkUpPredStudStudVU", "upPredStud", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkUpPredStudGlava", "upPredStud", "upPredStudGlava", "upPredStudGlava");
    fk.addKeyPair(new KeyPair("sifUpPredStudGlava", "sifUpPredStudGlava"));
    addForKey(fk);
  }
}
