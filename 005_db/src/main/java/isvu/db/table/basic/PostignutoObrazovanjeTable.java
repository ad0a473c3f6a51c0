/*
 * Defines the postignutoObrazovanje table: a two-digit SMALLINT code as its single key and a
 * 60-character CHAR name, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

public class PostignutoObrazovanjeTable extends DbTable {

  public PostignutoObrazovanjeTable() {
    setName("postignutoObrazovanje");
    addDbField(new DbField(Types.SMALLINT, "sifPostignutoObrazovanje", false, 2, "#0", false)); 
    addDbField(new DbField(Types.CHAR, "nazPostignutoObrazovanje", false, 60, 0, false)); 
    addPrimKey("sifPostignutoObrazovanje"); //PrimaryKey
  }
}
