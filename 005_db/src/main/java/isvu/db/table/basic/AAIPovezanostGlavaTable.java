/*
 * Describes AAIPovezanostGlava. Both of its columns, sifVU and sifVrPovezanost, form the primary
 * key, and each is also a foreign key, to orgJed and to AAIVrstaPovezanost respectively.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>AAIPovezanostGlava</b>.
 */
public class AAIPovezanostGlavaTable extends DbTable {

  public AAIPovezanostGlavaTable() {
    setName("AAIPovezanostGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVrPovezanost", false, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("sifVrPovezanost");
    ForeignKey fk;
    // As in AAIParamVUVrPovezanost, sifVU maps onto sifOrgJed, so a row can exist only for a sifVU
    // found in orgJed.
    fk = new ForeignKey("fkAAIPovezanostGlavaOrgJed", "AAIPovezanostGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkAAIPovezanostGlavaAAIVrstaPovezanost", "AAIPovezanostGlava", "AAIVrstaPovezanost", "AAIVrstaPovezanost");
    fk.addKeyPair(new KeyPair("sifVrPovezanost", "sifVrPovezanost"));
    addForKey(fk);
  }
}
