package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ispitGrupaPismeni</b>.
 */
public class IspitGrupaPismeniTable extends DbTable {

  public IspitGrupaPismeniTable() {
    setName("ispitGrupaPismeni");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupaPismeni", false, 6, "#####0", false));
    addPrimKey("sifIspitGrupaPismeni");
  }
}
