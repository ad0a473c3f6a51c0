/*
 * Describes grupaZaNastPred, whose eight-column primary key is the six key columns of
 * grupaZaNastPredGlava plus oznVrNast and oznGrupa. It declares four foreign keys; two of them
 * target vrNastVU, one through oznVrNast and one through oznVrNastNad, both paired with sifVU.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>grupaZaNastPred</b>.
 */
public class GrupaZaNastPredTable extends DbTable {

  public GrupaZaNastPredTable() {
    setName("grupaZaNastPred");
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGrupa", false, 20, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    // oznVrNastNad and oznJezik pass true as their third argument and stay out of the key, unlike
    // the eight columns above.
    addDbField(new DbField(Types.CHAR, "oznVrNastNad", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", true, 2, 0, true));
    // Example: two rows with the same six head columns and the same oznVrNast but different
    // oznGrupa are distinct rows, and both point to one grupaZaNastPredGlava row.
    addPrimKey("sifVU");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    addPrimKey("oznVrNast");
    addPrimKey("oznGrupa");
    ForeignKey fk;
    fk = new ForeignKey("fkGrupaZaNastPredVrNastVU", "grupaZaNastPred", "vrNastVU", "vrNastVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
    // This key has the same target table and the same sifVU pair as the key above; only the second
    // pair changes, using oznVrNastNad as the local column, and the fourth argument becomes
    // nadVrNastVU.
    fk = new ForeignKey("fkGrupaZaNastPredNadVrNastVU", "grupaZaNastPred", "vrNastVU", "nadVrNastVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("oznVrNastNad", "oznVrNast"));
    addForKey(fk);
    fk = new ForeignKey("fkGrupaZaNastPredJezik", "grupaZaNastPred", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    // These six pairs list exactly the six primary-key columns of grupaZaNastPredGlava, each under
    // the same name on both sides.
    fk = new ForeignKey("fkGrupaZaNastPredGrupaZaNastPredGlava", "grupaZaNastPred", "grupaZaNastPredGlava", "grupaZaNastPredGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    addForKey(fk);
  }
}
