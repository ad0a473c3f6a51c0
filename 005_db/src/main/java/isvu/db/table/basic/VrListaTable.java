/*
 * Declares the vrLista table, keyed by the small integer sifVrLista, with a 100-character name and
 * a sifVU column that has no foreign key in this table.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrLista</b>.
 */
public class VrListaTable extends DbTable {

  public VrListaTable() {
    setName("vrLista");
    addDbField(new DbField(Types.CHAR, "nazVrLista", true, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrLista", false, 4, "###0", false));
    addPrimKey("sifVrLista");
  }
}
