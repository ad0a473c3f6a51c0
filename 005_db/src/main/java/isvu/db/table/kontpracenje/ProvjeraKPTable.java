/*
 * Describes provjeraKP: eleven columns, a seven-column primary key, and one foreign key to
 * izvPredSemAG. The first four key columns added are exactly the columns of that foreign key.
 * sifVrProvjera, rbrVrProvjera and rbrOdrzProvjera then tell apart rows under the same
 * izvPredSemAG row. Other tables reach this one in two ways: terminProvjeraKP through all seven
 * key columns, and _rezultatProvjeraKPTemp through sifProvjeraKP alone.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>provjeraKP</b>.
 */
public class ProvjeraKPTable extends DbTable {

  public ProvjeraKPTable() {
    setName("provjeraKP");
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "explPrijava", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nastavnikZaRasp", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazProvjera", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrVrProvjera", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrProvjera", false, 4, "###0", false));
    // sifProvjeraKP uses DbField.SERIAL instead of a java.sql.Types code and is not part of the
    // key. It is the only column _rezultatProvjeraKPTemp matches on when it refers to this table.
    addDbField(new DbField(DbField.SERIAL, "sifProvjeraKP", true, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrElUstNast");
    addPrimKey("akGodina");
    addPrimKey("sifVrProvjera");
    addPrimKey("rbrVrProvjera");
    addPrimKey("rbrOdrzProvjera");
    ForeignKey fk;
    // The pairs are listed as akGodina, rbrElUstNast, rbrIzvedba, sifPred, not in the order of the
    // addPrimKey calls. Each KeyPair names its column on both sides, so each pair spells out its
    // own match.
    fk = new ForeignKey("fkProvjeraKPIzvPredSemAG", "provjeraKP", "izvPredSemAG", "izvPredSemAG");
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
