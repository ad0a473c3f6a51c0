/*
 * Describes danGeneralno, one row per datum within a sifOrgJed and akGodina pair. The foreign key
 * to danGeneralnoGlava uses those first two key columns, so every day row hangs under one header
 * row for that pair. sifVrDan, outside the key, links to vrDan.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>danGeneralno</b>.
 */
public class DanGeneralnoTable extends DbTable {

  public DanGeneralnoTable() {
    setName("danGeneralno");
    addDbField(new DbField(Types.DATE, "datum", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVrDan", true, 6, "#####0", false));
    // Key order puts the two header columns first and datum last, mirroring the columns used by
    // the danGeneralnoGlava foreign key below.
    addPrimKey("sifOrgJed");
    addPrimKey("akGodina");
    addPrimKey("datum");
    ForeignKey fk;
    fk = new ForeignKey("fkDanGeneralnoVrDan", "danGeneralno", "vrDan", "vrDan");
    fk.addKeyPair(new KeyPair("sifVrDan", "sifVrDan"));
    addForKey(fk);
    fk = new ForeignKey("fkDanGeneralnoDanGeneralnoGlava", "danGeneralno", "danGeneralnoGlava", "danGeneralnoGlava");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
