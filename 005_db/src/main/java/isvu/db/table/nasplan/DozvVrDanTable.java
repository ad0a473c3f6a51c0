/*
 * Describes dozvVrDan as a link table: both columns are key columns and each references its own
 * lookup table, giving one row per pairing of sifVrDan and sifVrOrgJed.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>dozvVrDan</b> (vrste dana kalendara dopuštene vrsti ustrojstvene jedinice).
 */
public class DozvVrDanTable extends DbTable {

  public DozvVrDanTable() {
    setName("dozvVrDan");
    addDbField(new DbField(Types.INTEGER, "sifVrDan", false, 6, "#####0", false));
    // SMALLINT with four positions in both the length and the pattern, against six for the INTEGER
    // sifVrDan above.
    addDbField(new DbField(Types.SMALLINT, "sifVrOrgJed", false, 4, "###0", false));
    addPrimKey("sifVrDan");
    addPrimKey("sifVrOrgJed");
    ForeignKey fk;
    fk = new ForeignKey("fkDozvVrDanVrDan", "dozvVrDan", "vrDan", "vrDan");
    fk.addKeyPair(new KeyPair("sifVrDan", "sifVrDan"));
    addForKey(fk);
    fk = new ForeignKey("fkDozvVrDanVrOrgJed", "dozvVrDan", "vrOrgJed", "vrOrgJed");
    fk.addKeyPair(new KeyPair("sifVrOrgJed", "sifVrOrgJed"));
    addForKey(fk);
  }
}
