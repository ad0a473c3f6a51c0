/*
 * Describes upisniPodaci: eight columns, no foreign keys, keyed by the one-character
 * oznNacIzvStudij alone.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>upisniPodaci</b>.
 */
public class UpisniPodaciTable extends DbTable {

  public UpisniPodaciTable() {
    setName("upisniPodaci");
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd", true, 4, "###0", false));
    // oznNacIzvStudij is declared second, yet it is the only key column and the only one passed
    // false as the third argument. A one-character key allows one row per distinct character.
    addDbField(new DbField(Types.CHAR, "oznNacIzvStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodinaDo", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nazElUstNastUk", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "nazElUstNastUpisan", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "ukupnoElUstNast", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "upisanElUstNast", true, 40, 0, true));
    addPrimKey("oznNacIzvStudij");
  }
}
