/*
 * Declares paramDokument, keyed by its 100-character name nazVrParam; ParamVrDokumTable's foreign
 * key points at that column.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

/**
 * Opis tablice <b>paramDokument</b>.
 */
public class ParamDokumentTable extends DbTable {

  public ParamDokumentTable() {
    setName("paramDokument");
    addDbField(new DbField(Types.CHAR, "nazVrParam", false, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "opisVrParam", true, 240, 0, true));
    addPrimKey("nazVrParam");
  }
}
