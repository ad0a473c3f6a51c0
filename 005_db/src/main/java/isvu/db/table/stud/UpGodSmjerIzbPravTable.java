/*
 * Describes upGodSmjerIzbPrav, whose five columns together form the primary key, with a single
 * foreign key to izbGrupa. Everything is registered in the constructor on the inherited DbTable
 * state.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>upGodSmjerIzbPrav</b>: izborne grupe s pravom izbora na elementu studija u
 * akademskoj godini i semestru upisa.
 */
public class UpGodSmjerIzbPravTable extends DbTable {

  public UpGodSmjerIzbPravTable() {
    setName("upGodSmjerIzbPrav");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    // rbrElUstNastUpis is the only column here sized 2, so its pattern is #0, with two digit
    // places, instead of ###0.
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastUpis", false, 2, "#0", false));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    addPrimKey("sifIzbGrupa");
    addPrimKey("rbrElUstNastUpis");
    ForeignKey fk;
    // Only sifIzbGrupa is linked; the other four key columns have no foreign key in this table.
    fk = new ForeignKey("fkUpGodSmjerIzbPravIzbGrupa", "upGodSmjerIzbPrav", "izbGrupa", "izbGrupa");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    addForKey(fk);
  }
}
