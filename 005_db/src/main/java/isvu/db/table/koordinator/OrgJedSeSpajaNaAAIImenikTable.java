/*
 * A pure link table: its two columns are the whole key, and each is also a single-column foreign
 * key, sifAAIImenik to AAIImenik and sifOrgJed to orgJed. AAIImenik stores one unit per directory
 * in sifMATOrgJedAAI. This table lets a directory be linked to any number of units.
 */
package isvu.db.table.koordinator;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>orgJedSeSpajaNaAAIImenik</b>: ustanove čiji se korisnici autentificiraju preko
 * imenika AAI@EduHr; jedna ustanova jednom po imeniku.
 */
public class OrgJedSeSpajaNaAAIImenikTable extends DbTable {

  public OrgJedSeSpajaNaAAIImenikTable() {
    setName("orgJedSeSpajaNaAAIImenik");
    addDbField(new DbField(Types.INTEGER, "sifAAIImenik", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJed", false, 6, "#####0", false));
    addPrimKey("sifAAIImenik");
    addPrimKey("sifOrgJed");
    ForeignKey fk;
    fk = new ForeignKey("fkOrgJedSeSpajaImenik", "orgJedSeSpajaNaAAIImenik", "AAIImenik", "AAIImenik");
    fk.addKeyPair(new KeyPair("sifAAIImenik", "sifAAIImenik"));
    addForKey(fk);
    // Here the column name matches on both sides, unlike AAIImenik, where the same target column
    // is reached from sifMATOrgJedAAI.
    fk = new ForeignKey("fkOrgJedSeSpajaOrgJed", "orgJedSeSpajaNaAAIImenik", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJed", "sifOrgJed"));
    addForKey(fk);
  }
}
