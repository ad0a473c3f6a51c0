/*
 * Declares vrNastVU with a composite key of sifVU and oznVrNast and three foreign keys. sifVU
 * refers to sifOrgJed in orgJed, oznVrNast refers to vrNast, and rbrLabVrNastVU refers to
 * labVrNastVU.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vrNastVU</b>.
 */
public class VrNastVUTable extends DbTable {

  public VrNastVUTable() {
    setName("vrNastVU");
    addDbField(new DbField(Types.SMALLINT, "rbrVrNast", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznLabVrNastVU", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrNast", false, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "bgColor", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "fgColor", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrLabVrNastVU", true, 4, "###0", false));
    addPrimKey("sifVU");
    addPrimKey("oznVrNast");
    ForeignKey fk;
    fk = new ForeignKey("fkVrNastVUOrgJed", "vrNastVU", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkVrNastVUVrNast", "vrNastVU", "vrNast", "vrNast");
    fk.addKeyPair(new KeyPair("oznVrNast", "oznVrNast"));
    addForKey(fk);
    // Unlike the other two foreign keys, this one is built on a column outside the primary key,
    // and that column is passed true in the third argument, while both key columns are passed
    // false.
    fk = new ForeignKey("fkVrNastVULabVrNastVU", "vrNastVU", "labVrNastVU", "labVrNastVU");
    fk.addKeyPair(new KeyPair("rbrLabVrNastVU", "rbrLabVrNastVU"));
    addForKey(fk);
  }
}
