package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis privremene tablice <b>nastGodinaTemp</b> (nastavne godine studenata koji su upisali predmet).
 */
public class NastGodinaTempTable extends DbTable {

  public NastGodinaTempTable() {
    setName("nastGodinaTemp");
    addDbField(new DbField(Types.SMALLINT, "nastGodina", false, 4, "###0", false));
    addPrimKey("nastGodina");
  }
}
