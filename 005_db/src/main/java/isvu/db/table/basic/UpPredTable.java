/*
 * Describes upPred, one subject inside an enrolled year and track, keyed by six columns. Its four
 * foreign keys check the subject delivery component, the elective group, the enrolment status and
 * the parent upGodSmjer row. The parent is reached through (sifUpGod, sifSmjer), which is exactly
 * upGodSmjer's key. Any change to that parent key must be mirrored here.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upPred</b>.
 */
public class UpPredTable extends DbTable {

  public UpPredTable() {
    setName("upPred");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastSlusa", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    // rbrIzvedba is declared with true as its third argument and is left out of the primary key,
    // yet it is part of the match into kompIzvPred below.
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nacUpPred", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifStatUpPred", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oslPolaganja", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "zaPraviloPrijenos", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "nacinUnosa", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "zaStjecanjeKvalif", true, 40, 0, true));
    // The key covers year, institution, track, subject, component and rbrElUstNastSlusa. The same
    // subject component can appear twice in one year and track only under different
    // rbrElUstNastSlusa values.
    addPrimKey("sifUpGod");
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("sifPred");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("rbrElUstNastSlusa");
    ForeignKey fk;
    // Three columns identify the component: sifPred, rbrIzvedba and rbrKompIzvPred. Only sifPred
    // and rbrKompIzvPred are shared with the primary key.
    fk = new ForeignKey("fkUpPredKompIzvPred", "upPred", "kompIzvPred", "kompIzvPred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("rbrIzvedba", "rbrIzvedba"));
    fk.addKeyPair(new KeyPair("rbrKompIzvPred", "rbrKompIzvPred"));
    addForKey(fk);
    fk = new ForeignKey("fkUpPredIzbGrupa", "upPred", "izbGrupa", "izbGrupa");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    addForKey(fk);
    fk = new ForeignKey("fkUpPredStatUpPred", "upPred", "statUpPred", "statUpPred");
    fk.addKeyPair(new KeyPair("sifStatUpPred", "sifStatUpPred"));
    addForKey(fk);
    // sifVU is in upPred's key but not in this match, because the parent upGodSmjer is keyed by
    // sifUpGod and sifSmjer alone.
    fk = new ForeignKey("fkUpPredUpGodSmjer", "upPred", "upGodSmjer", "upGodSmjer");
    fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
