/*
 * Describes table rasporedStudGrupaGlava: the constructor names it, adds nine columns, declares an
 * eight-column primary key and then three foreign keys whose first KeyPair element is always a
 * column added here. Every column except semestar belongs to the key, so a row is identified by
 * all the other columns together.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>rasporedStudGrupaGlava</b>.
 */
public class RasporedStudGrupaGlavaTable extends DbTable {

  public RasporedStudGrupaGlavaTable() {
    setName("rasporedStudGrupaGlava");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznGrupa", false, 20, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "semestar", true, 4, "###0", false));
    addPrimKey("sifVU");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("oznVrNast");
    addPrimKey("oznGrupa");
    // sifVU feeds two foreign keys: to orgJed, where it is matched against sifOrgJed, and to
    // vrNastVU together with oznVrNast.
    ForeignKey fk;
    // Four of the eight key columns point at optKompIzvPred; akGodina, rbrElUstNast, oznGrupa and
    // sifVU are not part of this link.
    fk = new ForeignKey("fkRasporedStudGrupaGlavaOptKompIzvPred", "rasporedStudGrupaGlava", "optKompIzvPred", "optKompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
    fk = new ForeignKey("fkRasporedStudGrupaGlavaOrgJed", "rasporedStudGrupaGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkRasporedStudGrupaGlavaVrNastVU", "rasporedStudGrupaGlava", "vrNastVU", "vrNastVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
  }
}
