/*
 * Defines the predlozakEvidSkolarinaGlava table, whose two columns, sifVU and akGodina, together
 * form the primary key. The foreign key maps sifVU to sifOrgJed in orgJed, and
 * predlozakEvidSkolarina refers back to this table through both key columns.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>predlozakEvidSkolarinaGlava</b>: zaglavlje predloška za školarine visokog
 * učilišta u akademskoj godini.
 */
public class PredlozakEvidSkolarinaGlavaTable extends DbTable {

  public PredlozakEvidSkolarinaGlavaTable() {
    setName("predlozakEvidSkolarinaGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    ForeignKey fk;
    // Only sifVU takes part in this foreign key; akGodina does not.
    fk = new ForeignKey("fkPredlozakEvidSkolarinaGlavaOrgJed", "predlozakEvidSkolarinaGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
