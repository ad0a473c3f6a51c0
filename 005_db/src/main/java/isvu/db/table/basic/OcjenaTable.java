/*
 * Describes table ocjena, keyed by SMALLINT sifOcjena, with oznProlaz, sifOcjenaDiplRad, a
 * two-character kratOcjena and a VARCHAR(255) nazOcjena.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>ocjena</b>.
 */
public class OcjenaTable extends DbTable {

  public OcjenaTable() {
    setName("ocjena");
    addDbField(new DbField(Types.CHAR, "oznProlaz", true, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjena", false, 4, "###0", false));
    // Same SMALLINT shape as sifOcjena, but it is not part of the key and has no foreign key.
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaDiplRad", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "kratOcjena", true, 2, 0, true));
    addDbField(new DbField(Types.VARCHAR, "nazOcjena", true, 255, 0, true));
    addPrimKey("sifOcjena");
  }
}
