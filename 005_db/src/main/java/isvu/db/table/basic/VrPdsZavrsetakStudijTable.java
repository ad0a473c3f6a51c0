/*
 * Declares the vrPdsZavrsetakStudij table as a small-integer key, sifVrPdsZavrsetakStudija, plus a
 * 100-character name column, nazVrPdsZavrsetakStudija, with no foreign keys.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>vrPdsZavrsetakStudij</b>.
 */
public class VrPdsZavrsetakStudijTable extends DbTable {

  public VrPdsZavrsetakStudijTable() {
    setName("vrPdsZavrsetakStudij");
    addDbField(new DbField(Types.CHAR, "nazVrPdsZavrsetakStudija", true, 100, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrPdsZavrsetakStudija", false, 4, "###0", false));
    addPrimKey("sifVrPdsZavrsetakStudija");
  }
}
