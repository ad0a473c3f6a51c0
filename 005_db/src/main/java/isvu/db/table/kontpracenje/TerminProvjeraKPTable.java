/*
 * Describes terminProvjeraKP, keyed by the SERIAL column sifTerminProvjeraKP alone. The seven
 * columns that locate a provjeraKP row are ordinary columns here, and together they form the one
 * foreign key. Because they sit outside the key, several termin rows may point at the same
 * provjeraKP row. studRaspProvjeraKP reaches a termin only through its serial number.
 */
package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.KeyPair;
import hr.fer.zpm.db.table.ForeignKey;

import java.sql.Types;

/**
 * Opis tablice <b>terminProvjeraKP</b>.
 */
public class TerminProvjeraKPTable extends DbTable {

  public TerminProvjeraKPTable() {
    setName("terminProvjeraKP");
    addDbField(new DbField(Types.DATE, "datumProvjera", true));
    addDbField(new DbField(Types.CHAR, "oznOsobaProvjera", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "satDo", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "satOd", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6, "#####0", false));
    // Unlike sifProvjeraKP in provjeraKP, this SERIAL column is declared with false and makes up
    // the whole primary key.
    addDbField(new DbField(DbField.SERIAL, "sifTerminProvjeraKP", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    // rbrIzvedba through rbrOdrzProvjera are declared with true here, while the same-named key
    // columns in provjeraKP are declared with false.
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrVrProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera", true, 4, "###0", false));
    // objavaRaspProvjera is a one-character CHAR outside the key and the foreign key.
    addDbField(new DbField(Types.CHAR, "objavaRaspProvjera", true, 1, 0, true));
    addPrimKey("sifTerminProvjeraKP");
    ForeignKey fk;
    fk = new ForeignKey("fkTerminProvjeraKPProvjeraKP", "terminProvjeraKP", "provjeraKP", "provjeraKP");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbrElUstNast"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("sifVrProvjera", "sifVrProvjera"));
    fk.addKeyPair(new KeyPair("rbrVrProvjera", "rbrVrProvjera"));
    fk.addKeyPair(new KeyPair("rbrOdrzProvjera", "rbrOdrzProvjera"));
    addForKey(fk);
  }
}
