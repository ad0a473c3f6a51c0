/*
 * Describes zabranaIzlPred, a child table of zabranaIzlPredGlava. Each row adds a JMBAG to the
 * header's five key columns and also carries sifVU and sifStatUpPred. Three foreign keys tie it to
 * the header, to studVU and to statUpPred.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ZabranaIzlPredTable extends DbTable {

  /** Creates new ZabranaIzlPredTable */
  public ZabranaIzlPredTable() {
    setName("zabranaIzlPred");
    setTableProperty("lock procedure name","lockZabranaIzlPred");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", false, 2, "#0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUAkGod", false, 1, "0", false));

    // The key is the header key with JMBAG in front, so one header row can have many rows here,
    // one per JMBAG.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUAkGod");

    // All five header key columns are paired by the same names, in the order the header declares
    // its primary key.
    ForeignKey fk = new ForeignKey("fkZabranaIzlPredGlava","zabranaIzlPred",
                                    "zabranaIzlPredGlava","zabranaIzlPredGlava");
    fk.addKeyPair(new KeyPair("sifPred","sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba","rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred","rbrKompIzvPred"));
    fk.addKeyPair(new KeyPair("akGodina","akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUAkGod","rbrElUAkGod"));
    addForKey(fk);

    // sifVU is not part of the key but is needed here, paired with JMBAG, to reach studVU.
    fk = new ForeignKey("fkZabranaIzlPredStud","zabranaIzlPred",
                        "studVU","studVU");
    fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU","sifVU"));
    addForKey(fk);

    fk = new ForeignKey("fkZabranaIzlPredStatUpPred","zabranaIzlPred","statUpPred",
                        "statUpPred");
    fk.addKeyPair(new KeyPair("sifStatUpPred","sifStatUpPred"));
    addForKey(fk);
  }

}
