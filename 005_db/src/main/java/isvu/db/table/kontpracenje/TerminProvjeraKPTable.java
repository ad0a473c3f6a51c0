package isvu.db.table.kontpracenje;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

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
    addDbField(new DbField(Types.INTEGER, "sifTerminProvjeraKP", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrVrProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOdrzProvjera", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "objavaRaspProvjera", true, 1, 0, true));
    addPrimKey("sifTerminProvjeraKP");
  }
}
