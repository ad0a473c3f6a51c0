/*
 * Describes the danUstrojNast table to the DbTable base: its five columns, a four-column primary
 * key and two foreign keys, all registered from the constructor so every new instance carries the
 * full description.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>danUstrojNast</b>.
 */
public class DanUstrojNastTable extends DbTable {

  public DanUstrojNastTable() {
    setName("danUstrojNast");
    addDbField(new DbField(Types.DATE, "datumOd", false));
    addDbField(new DbField(Types.INTEGER, "sifVrDan", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumDo", true));
    // Key columns are registered in an order different from the field list: sifVU, akGodina,
    // sifVrDan, datumOd.
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifVrDan");
    addPrimKey("datumOd");
    ForeignKey fk;
    fk = new ForeignKey("fkDanUstrojNastVrDan", "danUstrojNast", "vrDan", "vrDan");
    fk.addKeyPair(new KeyPair("sifVrDan", "sifVrDan"));
    addForKey(fk);
    fk = new ForeignKey("fkDanUstrojNastDanGeneralnoGlava", "danUstrojNast", "danGeneralnoGlava", "danGeneralnoGlava");
    // sifVU here is paired with sifOrgJed in danGeneralnoGlava; in this file only this pair joins
    // columns with different names.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
