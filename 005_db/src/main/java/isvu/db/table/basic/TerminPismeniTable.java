/*
 * Describes terminPismeni, a written-exam term keyed by the SERIAL sifTerminPismeni, which is
 * declared last among the columns. Only the room and the exam group are checked by foreign keys.
 * sifPred, datumRok and oznVrstaRok sit in the row without a declared target. studRaspPismeni
 * refers to terms through sifTerminPismeni.
 */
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
    // Start and end hours are separate CHAR(40) columns, satIspitOd and satIspitDo.
    addDbField(new DbField(Types.CHAR, "satIspitDo", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "satIspitOd", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6, "#####0", false));
    // sifIspitGrupa is declared with false as its third argument, unlike the optional room code,
    // and it is the column matched to ispitGrupa below.
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", true, 1, 0, true));
    addDbField(new DbField(DbField.SERIAL, "sifTerminPismeni", false, 6, "#####0", false));
    addPrimKey("sifTerminPismeni");
    ForeignKey fk;
    fk = new ForeignKey("fkTerminPismeniDvorana", "terminPismeni", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
    addForKey(fk);
    fk = new ForeignKey("fkTerminPismeniIspitGrupa", "terminPismeni", "ispitGrupa", "ispitGrupa");
    fk.addKeyPair(new KeyPair("sifIspitGrupa", "sifIspitGrupa"));
    addForKey(fk);
  }
}
