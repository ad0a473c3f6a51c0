/*
 * Describes table studGrZaNastGl: the constructor names it, adds eight columns, declares a
 * seven-column primary key and links the table to orgJed, pred and vrNastVU.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studGrZaNastGl</b>.
 */
public class StudGrZaNastGlTable extends DbTable {

  public StudGrZaNastGlTable() {
    setName("studGrZaNastGl");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisRbrSemestar", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    // The key is every column but opisRbrSemestar, and it equals the key of
    // RasporedStudGrupaGlavaTable without oznGrupa.
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("sifPred");
    addPrimKey("sifVU");
    // glava je komponenta predmeta u semestru akademske godine za vrstu nastave
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("oznVrNast");
    ForeignKey fk;
    // sifVU serves two links: alone to orgJed, where it meets sifOrgJed, and with oznVrNast to
    // vrNastVU; akGodina and rbrElUstNast stay outside every foreign key.
    fk = new ForeignKey("fkStudGrZaNastGlOrgJed", "studGrZaNastGl", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    // sifPred alone reaches pred; rbrIzvedba and rbrKompIzvPred are part of the key but of no
    // foreign key.
    fk = new ForeignKey("fkStudGrZaNastGlPred", "studGrZaNastGl", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
    fk = new ForeignKey("fkStudGrZaNastGlVrNastVU", "studGrZaNastGl", "vrNastVU", "vrNastVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
  }
}
