/*
 * The constructor declares three columns and keys the table on the database-assigned sifAAIImenik.
 * It links sifMATOrgJedAAI to orgJed, so each directory row records one organisational unit.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>AAIImenik</b>: imenik AAI@EduHr i ustanova koja ga vodi. Šifru imenika
 * dodjeljuje baza (SERIAL).
 */
public class AAIImenikTable extends DbTable {

  public AAIImenikTable() {
    setName("AAIImenik");
    addDbField(new DbField(DbField.SERIAL, "sifAAIImenik", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nazAAIImenik", false, 100, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifMATOrgJedAAI", false, 6, "#####0", false));
    addPrimKey("sifAAIImenik");
    ForeignKey fk;
    fk = new ForeignKey("fkAAIImenikOrgJed", "AAIImenik", "orgJed", "orgJed");
    // The local column name differs from the target's, so the KeyPair spells out both:
    // sifMATOrgJedAAI here and sifOrgJed in orgJed.
    fk.addKeyPair(new KeyPair("sifMATOrgJedAAI", "sifOrgJed"));
    addForKey(fk);
  }
}
