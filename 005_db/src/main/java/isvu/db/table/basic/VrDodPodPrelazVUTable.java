/*
 * Declares vrDodPodPrelazVU with a composite key of sifVU and sifVrDodPodPrelazVU, where sifVU
 * refers to sifOrgJed in orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>vrDodPodPrelazVU</b> (vrste dodatnih podataka uz prelaz na VU, po visokom učilištu).
 */
public class VrDodPodPrelazVUTable extends DbTable {

  public VrDodPodPrelazVUTable() {
    setName("vrDodPodPrelazVU");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrDodPodPrelazVU", false, 4, "###0", false));
    // This is the only VARCHAR column here. The CHAR columns pass true as the last argument, but
    // this one passes false for both booleans.
    addDbField(new DbField(Types.VARCHAR, "nazVrDodPodPrelazVU", false, 255, 0, false));
    addPrimKey("sifVU");
    addPrimKey("sifVrDodPodPrelazVU");
    ForeignKey fk;
    fk = new ForeignKey("fkVrDodPodPrelazVUOrgJed", "vrDodPodPrelazVU", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
