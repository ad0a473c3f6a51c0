/*
 * Describes studZaIspitZalbaIzvTemp. Its seventeen columns match studZaIspitPovIzvTemp in name,
 * order, type and width. It has the same four-column primary key and a foreign key to ispit over
 * those four columns, so any change to one table's column list is a change the other may need to
 * mirror. The constructor is the only code, and everything it records is held by the DbTable base.
 */
package isvu.db.table.ispit;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studZaIspitZalbaIzvTemp</b>.
 */
public class StudZaIspitZalbaIzvTempTable extends DbTable {

  /**
   * The constructor follows the same order as its sibling tables: name, then columns, then key,
   * then foreign key.
   */
  public StudZaIspitZalbaIzvTempTable() {
    setName("studZaIspitZalbaIzvTemp");
    addDbField(new DbField(Types.INTEGER, "sifIspitGrupa", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.CHAR, "daRasp", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDjelPismeni", true, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "prezImeOsobaPismeni", true, 60, 0, true));
    addDbField(new DbField(Types.CHAR, "kratOcjenaZaVU", true, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "oznReklam", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "zadnjaAkGodSlusa", true, 4, "###0", false));
    addDbField(new DbField(Types.VARCHAR, "centriVUInacinIzvedbe", true, 200, 0, true));
    addDbField(new DbField(Types.VARCHAR, "smjeroviZadnjaAkGodSlusa", true, 200, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrNast", true, 3, 0, true));
    addDbField(new DbField(Types.CHAR, "oznGrupa", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.CHAR, "prezImeOsoba", true, 60, 0, true));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 0, true));
    // The key is added in the order JMBAG, sifPred, datumRok, oznVrstaRok, which is also the order
    // of the KeyPair lines below. That order differs from the order in which the columns were
    // declared.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("oznVrstaRok");
    ForeignKey fk;
    fk = new ForeignKey("fkStudZaIspitZalbaIzvTempIspit", "studZaIspitZalbaIzvTemp", "ispit", "ispit");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);
  }
}
