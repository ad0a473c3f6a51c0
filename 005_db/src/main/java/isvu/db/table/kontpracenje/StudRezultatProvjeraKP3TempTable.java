/*
 * Describes studRezultatProvjeraKP3Temp, a wide table keyed by sifPred, rbrIzvedba, rbrElUstNast,
 * akGodina, JMBAG, sifVrProvjera and rbrCiljKP. Unlike _rezultatProvjeraKPTemp, the key has no
 * rbrVrProvjera or rbrOdrzProvjera. Values belonging to several rbrOdrzProvjera numbers must
 * therefore share one row, laid out across fifteen numbered brojBodProvjera columns and fifteen
 * numbered rbrOdrzProvjera columns. Three foreign keys link the row to izvPredSemAGCiljKP,
 * vrProvjeraKP and stud. Only rbrCiljKP in the key comes from outside provjeraKP's key columns.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studRezultatProvjeraKP3Temp</b>.
 */
public class StudRezultatProvjeraKP3TempTable extends DbTable {

  /**
   * Column order only decides where each field sits in the description. The key below picks seven
   * of the forty-one columns by name.
   */
  public StudRezultatProvjeraKP3TempTable() {
    setName("studRezultatProvjeraKP3Temp");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrProvjera", false, 4, "###0", false));
    // sifOcjena and the unnumbered brojBodProvjera sit in the same row as the numbered columns,
    // outside the key.
    addDbField(new DbField(Types.SMALLINT, "sifOcjena", true, 4, "###0", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera", true, 8, 2, "#####0.00", false));
    // brojBodProvjera1 through brojBodProvjera15 share type, precision, scale and pattern. A row
    // has exactly fifteen such slots, so holding a sixteenth value would need another addDbField
    // line here.
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera1", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera2", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera3", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera4", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera5", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera6", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera7", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera8", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera9", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera10", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera11", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera12", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera13", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera14", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera15", true, 8, 2, "#####0.00", false));
    // rbrOdrzProvjera1 through rbrOdrzProvjera15 use the SMALLINT width 4 and "###0" pattern of
    // the rbrOdrzProvjera key column in provjeraKP, so each can hold one such number.
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera1", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera2", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera3", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera4", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera5", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera6", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera7", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera8", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera9", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera10", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera11", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera12", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera13", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera14", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera15", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzvPredSemAG", true, 6, "#####0", false));
    // rbrCiljKP is declared with false, like the other key columns. sifIzvPredSemAG, its partner
    // in the izvPredSemAGCiljKP foreign key, is declared with true and stays outside the key.
    addDbField(new DbField(Types.SMALLINT, "rbrCiljKP", false, 4, "###0", false));
    // sifVrProvjeraKP is an INTEGER column separate from the SMALLINT key column sifVrProvjera.
    // Only sifVrProvjeraKP takes part in the vrProvjeraKP foreign key.
    addDbField(new DbField(Types.INTEGER, "sifVrProvjeraKP", true, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrElUstNast");
    addPrimKey("akGodina");
    addPrimKey("JMBAG");
    addPrimKey("sifVrProvjera");
    addPrimKey("rbrCiljKP");
    ForeignKey fk;
    // This foreign key covers both columns of izvPredSemAGCiljKP's primary key, in the same order
    // that table declares them.
    fk = new ForeignKey("fkStudRezultatProvjeraKPIPSAGCiljKP", "studRezultatProvjeraKP3Temp", "izvPredSemAGCiljKP", "izvPredSemAGCiljKP");
    fk.addKeyPair(new KeyPair("sifIzvPredSemAG", "sifIzvPredSemAG"));
    fk.addKeyPair(new KeyPair("rbrCiljKP", "rbrCiljKP"));
    addForKey(fk);
    fk = new ForeignKey("fkStudRezultatProvjeraKPVrProvjeraKP", "studRezultatProvjeraKP3Temp", "vrProvjeraKP", "vrProvjeraKP");
    fk.addKeyPair(new KeyPair("sifVrProvjeraKP", "sifVrProvjeraKP"));
    addForKey(fk);
    // Both third and fourth arguments are "stud" here, whereas _rezultatProvjeraKPTemp passes
    // "studOP" as the third. Both keys match on JMBAG.
    fk = new ForeignKey("fkStudRezultatProvjeraKPStud", "studRezultatProvjeraKP3Temp", "stud", "stud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
  }
}
