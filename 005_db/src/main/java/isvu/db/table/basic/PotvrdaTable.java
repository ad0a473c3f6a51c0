/*
 * Defines the potvrda table: a three-digit INTEGER sifPotvrda as its single key, a 60-character
 * name and a one-character aktivna column, with no foreign keys of its own.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

public class PotvrdaTable extends DbTable {

  public PotvrdaTable() {
    setName("potvrda");
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 3, "##0", false)); 
    addDbField(new DbField(Types.CHAR, "nazPotvrda", false, 60, 0, false)); 
    addDbField(new DbField(Types.CHAR, "aktivna", false, 1, 1, false)); 
    addPrimKey("sifPotvrda"); //PrimaryKey
  }
}
