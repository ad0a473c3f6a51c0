/*
 * Describes the tipPrijelazaP lookup table: an INTEGER code sifTipPrijelazaP as key and a
 * 100-character name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>tipPrijelazaP</b>.
 */
public class TipPrijelazaPTable extends DbTable {

  public TipPrijelazaPTable() {
    setName("tipPrijelazaP");
    addDbField(new DbField(Types.INTEGER, "sifTipPrijelazaP", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazTipPrijelazaP", true, 100, 0, true));
    addPrimKey("sifTipPrijelazaP");
  }
}
