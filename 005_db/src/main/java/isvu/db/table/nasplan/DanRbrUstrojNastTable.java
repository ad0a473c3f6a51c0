/*
 * Describes danRbrUstrojNast, with five key columns: sifVU, akGodina, oznElUstNast, rbrElUstNast
 * and sifVrDan. It has three foreign keys: to vrDan, to the table named by "nazRbrElUstNast"
 * through oznElUstNast and rbrElUstNast, and to danGeneralnoGlava through sifVU and akGodina.
 * datumOd and datumDo stay outside the key, so one key combination stores one datumOd and datumDo
 * pair.
 */
package isvu.db.table.nasplan;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>danRbrUstrojNast</b>.
 */
public class DanRbrUstrojNastTable extends DbTable {

  public DanRbrUstrojNastTable() {
    setName("danRbrUstrojNast");
    addDbField(new DbField(Types.CHAR, "oznElUstNast", false, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumOd", true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVrDan", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumDo", true));
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("oznElUstNast");
    addPrimKey("rbrElUstNast");
    // sifVrDan is part of the key here, unlike in danGeneralno, so the same element may have
    // separate rows for different sifVrDan values.
    addPrimKey("sifVrDan");
    ForeignKey fk;
    fk = new ForeignKey("fkDanRbrUstrojNastVrDan", "danRbrUstrojNast", "vrDan", "vrDan");
    fk.addKeyPair(new KeyPair("sifVrDan", "sifVrDan"));
    addForKey(fk);
    // The third and fourth arguments differ here ("rbrElUstNast" and "nazRbrElUstNast"), and the
    // local rbrElUstNast is paired with a column named rbr on the other side.
    fk = new ForeignKey("fkDanRbrUstrojNastNazRbrElUstNast", "danRbrUstrojNast", "rbrElUstNast", "nazRbrElUstNast");
    fk.addKeyPair(new KeyPair("oznElUstNast", "oznElUstNast"));
    fk.addKeyPair(new KeyPair("rbrElUstNast", "rbr"));
    addForKey(fk);
    fk = new ForeignKey("fkDanRbrUstrojNastDanGeneralnoGlava", "danRbrUstrojNast", "danGeneralnoGlava", "danGeneralnoGlava");
    // danGeneralno matches on a local sifOrgJed, while this table calls the same link column sifVU
    // and maps it to sifOrgJed.
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
