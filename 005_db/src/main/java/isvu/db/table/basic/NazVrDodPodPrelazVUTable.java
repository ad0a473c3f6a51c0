/*
 * Describes table nazVrDodPodPrelazVU, with key sifVU, sifVrDodPodPrelazVU and oznJezik, and a
 * VARCHAR(255) nazVrDodPodPrelazVU. It declares two foreign keys: sifVU with sifVrDodPodPrelazVU
 * to vrDodPodPrelazVU, and oznJezik on its own to jezik. Each ForeignKey is built, given its pairs
 * and registered before the fk variable is reassigned.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>nazVrDodPodPrelazVU</b> (naziv vrste dodatnih podataka uz prelaz na VU po jezicima).
 */
public class NazVrDodPodPrelazVUTable extends DbTable {

  public NazVrDodPodPrelazVUTable() {
    setName("nazVrDodPodPrelazVU");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrDodPodPrelazVU", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true));
    addDbField(new DbField(Types.VARCHAR, "nazVrDodPodPrelazVU", false, 255, 0, false));
    addPrimKey("sifVU");
    addPrimKey("sifVrDodPodPrelazVU");
    addPrimKey("oznJezik");
    ForeignKey fk;
    // The two pairs share one ForeignKey, so a row refers to vrDodPodPrelazVU by the combination
    // of sifVU and sifVrDodPodPrelazVU.
    fk = new ForeignKey("fkNazVrDodPodPrelazVUVrDodPod", "nazVrDodPodPrelazVU", "vrDodPodPrelazVU", "vrDodPodPrelazVU");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifVrDodPodPrelazVU", "sifVrDodPodPrelazVU"));
    addForKey(fk);
    // Only this table in the group links oznJezik to jezik directly. The Temp tables link it to
    // padezJezik together with oznPadez instead.
    fk = new ForeignKey("fkNazVrDodPodPrelazVUJezik", "nazVrDodPodPrelazVU", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
  }
}
