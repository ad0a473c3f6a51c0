/*
 * Describes the studLA table. Its eight columns all form the primary key. The first seven are
 * exactly the columns of the foreign key to studPeriodBoravakIzvanMatVU, and the eighth,
 * sifOrgJedLA, points into orgJed. So one stay outside the home institution can list several
 * organisational units, one row per unit. Column names are plain strings shared by addDbField,
 * addPrimKey and KeyPair, so renaming a column means changing all three.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studLA</b>.
 */
public class StudLATable extends DbTable {

  public StudLATable() {
    setName("studLA");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrBoravak", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElustNast", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifOrgJedLA", false, 6, "#####0", false));
    // Every declared column is in the key, so a row carries no data beyond the combination itself.
    // Two rows differing only in sifOrgJedLA are distinct.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("rbrBoravak");
    addPrimKey("akGodina");
    addPrimKey("oznElUstNast");
    addPrimKey("rbrElustNast");
    addPrimKey("sifOrgJedLA");
    ForeignKey fk;
    fk = new ForeignKey("fkStudLAStudPeriodBoravakIzvanMatVU", "studLA", "studPeriodBoravakIzvanMatVU", "studPeriodBoravakIzvanMatVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    fk.addKeyPair(new KeyPair("rbrBoravak", "rbrBoravak"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("oznElUstNast", "oznElUstNast"));
    fk.addKeyPair(new KeyPair("rbrElustNast", "rbrElustNast"));
    addForKey(fk);
    // This is the only pair whose names differ. The local sifOrgJedLA is matched to sifOrgJed in
    // orgJed, with the local column always written first in a KeyPair.
    fk = new ForeignKey("fkStudLAOrgJed", "studLA", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifOrgJedLA", "sifOrgJed"));
    addForKey(fk);
  }
}
