/*
 * Describes _rezultatProvjeraKPTemp, holding at most one row per provjeraKP key and student. Its
 * eight-column primary key is the seven provjeraKP key columns plus JMBAG. The foreign key to
 * provjeraKP does not use those seven columns; it matches on the separate, non-key sifProvjeraKP.
 * Two more foreign keys tie JMBAG and oznOsoba to their own tables.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>_rezultatProvjeraKPTemp</b>.
 */
public class RezultatProvjeraKPTempTable extends DbTable {

  public RezultatProvjeraKPTempTable() {
    setName("_rezultatProvjeraKPTemp");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrProvjera", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrVrProvjera", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    // The pattern "#####0.00" has six integer positions and two decimal places, which add up to
    // the 8 passed just before the 2.
    addDbField(new DbField(Types.DECIMAL, "brojBodProvjera", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVUStud", true, 6, "#####0", false));
    // sifProvjeraKP is a plain INTEGER here, while provjeraKP generates it as SERIAL. The foreign
    // key added below pairs the two.
    addDbField(new DbField(Types.INTEGER, "sifProvjeraKP", true, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrElUstNast");
    addPrimKey("akGodina");
    addPrimKey("sifVrProvjera");
    addPrimKey("rbrVrProvjera");
    addPrimKey("rbrOdrzProvjera");
    addPrimKey("JMBAG");
    ForeignKey fk;
    // The third and fourth arguments differ here ("studOP" and "stud"). In the other two foreign
    // keys of this constructor, both arguments name the same table.
    fk = new ForeignKey("fkRezultatProvjeraKPTempStud", "_rezultatProvjeraKPTemp", "studOP", "stud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatProvjeraKPTempProvjeraKP", "_rezultatProvjeraKPTemp", "provjeraKP", "provjeraKP");
    fk.addKeyPair(new KeyPair("sifProvjeraKP", "sifProvjeraKP"));
    addForKey(fk);
    fk = new ForeignKey("fkRezultatProvjeraKPTempOsobaUst", "_rezultatProvjeraKPTemp", "osoba", "osoba");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    addForKey(fk);
  }
}
