/*
 * Describes izbGrupaPredOpt, keyed by sifIzbGrupa, akGodina, sifPred and rbrIzvedba; the first two
 * together point to the primary key of izbGrupaAkGodina.
 */
package isvu.db.table.nasprog;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izbGrupaPredOpt</b>.
 */
public class IzbGrupaPredOptTable extends DbTable {

  public IzbGrupaPredOptTable() {
    setName("izbGrupaPredOpt");
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    // maxBrojStud and napomenaUpisStudomat are the non-key columns, and both pass true as their
    // third argument.
    addDbField(new DbField(Types.SMALLINT, "maxBrojStud", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "napomenaUpisStudomat", true, 240, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    addPrimKey("sifIzbGrupa");
    addPrimKey("akGodina");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    // sifPred and rbrIzvedba are key columns but take part in no foreign key here.
    ForeignKey fk = new ForeignKey("fkIzbGrupaPredOptIzbGrupaAkGodina", "izbGrupaPredOpt", "izbGrupaAkGodina", "izbGrupaAkGodina");
    fk.addKeyPair(new KeyPair("sifIzbGrupa", "sifIzbGrupa"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    addForKey(fk);
  }
}
