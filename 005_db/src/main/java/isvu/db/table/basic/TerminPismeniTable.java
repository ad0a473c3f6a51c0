package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>terminPismeni</b>.
 */
public class TerminPismeniTable extends DbTable {

  public TerminPismeniTable() {
    setName("terminPismeni");
    addDbField(new DbField(Types.DATE, "datumIspit", true));
    addDbField(new DbField(Types.CHAR, "opisMjestoPismeni", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "satIspitDo", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "satIspitOd", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifTerminPismeni", false, 6, "#####0", false));
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok");
    addPrimKey("sifTerminPismeni");
    ForeignKey fk;
    fk = new ForeignKey("fkTerminPismeniDvorana", "terminPismeni", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);
  }
}
