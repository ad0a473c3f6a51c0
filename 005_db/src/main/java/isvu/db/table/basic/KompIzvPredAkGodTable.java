/*
 * Describes the kompIzvPredAkGod table, which attaches a component of a subject delivery to an
 * academic year and an rbrElUstNast number, with a kompIzvPredUNP text column. Its five-column key
 * extends the three-column key of kompIzvPred with akGodina and rbrElUstNast.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>kompIzvPredAkGod</b>.
 */
public class KompIzvPredAkGodTable extends DbTable {

  public KompIzvPredAkGodTable() {
    setName("kompIzvPredAkGod");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "kompIzvPredUNP", true, 40, 0, true));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    // Only the three kompIzvPred columns are checked here; akGodina and rbrElUstNast are not
    // linked to any other table in this description.
    fk = new ForeignKey("fkKompIzvPredAkGodKompIzvPred", "kompIzvPredAkGod", "kompIzvPred", "kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);
  }
}
