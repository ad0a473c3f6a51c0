/*
 * Describes zabranaIzlPredGlava, the table that zabranaIzlPred rows point to. The constructor sets
 * six numeric columns, a five-column primary key, a lock procedure property and one foreign key to
 * kompIzvPred.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ZabranaIzlPredGlavaTable extends DbTable {

  /** Creates new ZabranaIzlPredGlavaTable */
  public ZabranaIzlPredGlavaTable() {
    setName("zabranaIzlPredGlava");
    // The same property key is used, each time with a different procedure name, by zabranaIzlPred,
    // zakljucRokGlava and zakljucRokLista.
    setTableProperty("lock procedure name","lockZabranaIzlPredGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUAkGod", false, 1, "0", false));

    // sifVU is declared but left out of the key and the foreign key. The five key columns are
    // exactly those that zabranaIzlPred pairs in fkZabranaIzlPredGlava.
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUAkGod");


    ForeignKey fk = new ForeignKey("fkKompIzvPredIzvPr","zabranaIzlPredGlava",
                                   "kompIzvPred","kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);

  }

}
