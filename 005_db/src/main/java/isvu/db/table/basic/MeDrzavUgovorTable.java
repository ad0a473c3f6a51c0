/*
 * Describes the meDrzavUgovor table, a code list keyed by the INTEGER sifMeDrzavUgovor with a
 * description of up to 240 characters and no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>meDrzavUgovor</b>.
 */
public class MeDrzavUgovorTable extends DbTable {

  public MeDrzavUgovorTable() {
    setName("meDrzavUgovor");
    addDbField(new DbField(Types.INTEGER, "sifMeDrzavUgovor", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "opisMeDrzavUgovor", true, 240, 0, true));
    addPrimKey("sifMeDrzavUgovor");
  }
}
