package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>provjeraKP</b>.
 */
public class ProvjeraKPTable extends DbTable {

  public ProvjeraKPTable() {
    setName("provjeraKP");
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "explPrijava", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nastavnikZaRasp", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nazProvjera", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrVrProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifProvjeraKP", false, 6, "#####0", false));
    addPrimKey("sifProvjeraKP");
  }
}
