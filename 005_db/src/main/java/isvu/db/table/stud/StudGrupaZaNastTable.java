/*
 * Describes table studGrupaZaNast: the constructor names it, adds nine columns that are all
 * created with the flag false, keys it on every column except oznGrupa and adds one foreign key to
 * pred.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studGrupaZaNast</b> (grupa za nastavu studenta na komponenti predmeta u semestru).
 */
public class StudGrupaZaNastTable extends DbTable {

  public StudGrupaZaNastTable() {
    setName("studGrupaZaNast");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    // oznGrupa is the only non-key column, so each combination of the eight key columns maps to
    // one oznGrupa value.
    addDbField(new DbField(Types.CHAR, "oznGrupa", false, 20, 0, true));
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("oznVrNast");
    // Only sifPred is linked; JMBAG and sifVU, though in the key, point to no other table here,
    // unlike StudGrupaZaNast2Table.
    ForeignKey fk = new ForeignKey("fkStudGrupaZaNastPred", "studGrupaZaNast", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
