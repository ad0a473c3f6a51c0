/*
 * Describes table prosjekOcjenaStudijRjesenjePrijelaz to the DbTable framework: the constructor
 * sets the name, adds three DECIMAL columns of precision 8 and scale 2, and makes prosjekOcjena
 * the single-column primary key, with no foreign keys.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>prosjekOcjenaStudijRjesenjePrijelaz</b>.
 */
public class ProsjekOcjenaStudijRjesenjePrijelazTable extends DbTable {

  public ProsjekOcjenaStudijRjesenjePrijelazTable() {
    setName("prosjekOcjenaStudijRjesenjePrijelaz");
    addDbField(new DbField(Types.DECIMAL, "prosjekOcjena", false, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "sumaEctsBod", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "sumaEctsBodOcekivano", true, 8, 2, "#####0.00", false));
    addPrimKey("prosjekOcjena");
  }
}
