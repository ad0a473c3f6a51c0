/*
 * Describes paramSmjerAkGod, with one row per sifVU, sifSmjer and akGodina, where the first two
 * reference smjer; brojMjesta and napomena are the non-key columns.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>paramSmjerAkGod</b>: parametri studija (elementa strukture studija) u
 * akademskoj godini.
 */
public class ParamSmjerAkGodTable extends DbTable {

  public ParamSmjerAkGodTable() {
    setName("paramSmjerAkGod");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "brojMjesta", true, 4, "###0", false));
    // A CHAR of length 240, the same length used for napomenaUpisStudomat and opisPravilo.
    addDbField(new DbField(Types.CHAR, "napomena", true, 240, 0, true));
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("akGodina");
    ForeignKey fk;
    // This is the same two-column reference to smjer as in vPraviloPrijenosUk; akGodina stays
    // outside the foreign key, so each year adds its own row under one smjer.
    fk = new ForeignKey("fkParamSmjerAkGodSmjer", "paramSmjerAkGod", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
