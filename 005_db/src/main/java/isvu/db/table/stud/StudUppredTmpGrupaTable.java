/*
 * Describes table studUppredTmpGrupa: the constructor names it, adds seventeen columns, keys it on
 * JMBAG, sifPred, rbrKompIzvPred and sifSmjer, and links it to studVU and statUpPred.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studUppredTmpGrupa</b>.
 */
public class StudUppredTmpGrupaTable extends DbTable {

  public StudUppredTmpGrupaTable() {
    setName("studUppredTmpGrupa");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    // sifVU is not in the key, yet the studVU foreign key pairs it with JMBAG, so two rows
    // differing only in sifVU would clash on the key.
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nacUpPred", true, 1, 0, true));
    // Both rbrElUstNastSlusa and rbrElUstNast are stored, and neither is in the key or in a
    // foreign key.
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastSlusa", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oslPolaganja", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGrupa", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "prezImeOsoba", true, 60, 0, true));
    // akGodina, rbrIzvedba and nastGodina are outside the key, so for one JMBAG, sifPred,
    // rbrKompIzvPred and sifSmjer the table keeps a single row.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    fk = new ForeignKey("fkStudUppredTmpGrupaStudVU", "studUppredTmpGrupa", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkStudUppredTmpGrupaStatUpPred", "studUppredTmpGrupa", "statUpPred", "statUpPred");
    fk.addKeyPair(new KeyPair("sifStatUpPred", "sifStatUpPred"));
    addForKey(fk);
  }
}
