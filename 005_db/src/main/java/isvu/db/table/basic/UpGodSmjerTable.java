/*
 * Describes upGodSmjer, which ties an enrolment (sifUpGod) to a study track (sifSmjer) with two
 * ECTS point totals. The key is (sifUpGod, sifSmjer), the pair upPred later uses to reach this
 * table. sifVU is not in the key but is needed for the composite foreign key into smjer.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upGodSmjer</b>.
 */
public class UpGodSmjerTable extends DbTable {

  public UpGodSmjerTable() {
    setName("upGodSmjer");
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    // DECIMAL columns pass precision 8 and scale 2 before the pattern. #####0.00 has six integer
    // positions plus two decimals, giving the eight digits, so a value like 123456.75 fits and
    // 1234567.00 does not.
    addDbField(new DbField(Types.DECIMAL, "upisaoECTSBod1", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "upisaoECTSBod2", true, 8, 2, "#####0.00", false));
    addPrimKey("sifUpGod");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    // The track is identified in smjer by (sifVU, sifSmjer), so the same track code under another
    // institution is a different track.
    fk = new ForeignKey("fkUpGodSmjerSmjer", "upGodSmjer", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkUpGodSmjerUpisGodine", "upGodSmjer", "upisGodine", "upisGodine");
    fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
    addForKey(fk);
  }
}
