/*
 * Declares paramVrDokum, keyed by sifVrDokum alone, so each vrDokum row can have at most one row
 * here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>paramVrDokum</b>.
 */
public class ParamVrDokumTable extends DbTable {

  public ParamVrDokumTable() {
    setName("paramVrDokum");
    // Each numeric column pairs its size with a pattern of as many digit placeholders: size 4
    // gives "###0" and size 6 gives "#####0".
    addDbField(new DbField(Types.SMALLINT, "sifVrDokum", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVrParam", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazVrParam", true, 100, 0, true));
    addPrimKey("sifVrDokum");
    ForeignKey fk;
    // nazVrParam joins the key column of paramDokument as ParamDokumentTable declares it.
    fk = new ForeignKey("fkParamVrDokumParamDokument", "paramVrDokum", "paramDokument", "paramDokument");
    fk.addKeyPair(new KeyPair("nazVrParam", "nazVrParam"));
    addForKey(fk);
    fk = new ForeignKey("fkParamVrDokumVrDokum", "paramVrDokum", "vrDokum", "vrDokum");
    fk.addKeyPair(new KeyPair("sifVrDokum", "sifVrDokum"));
    addForKey(fk);
  }
}
