/*
 * Describes the studAkGod table, which holds one row for each JMBAG and akGodina. The constructor
 * names it and registers thirty-two code, address and text columns. It then adds nineteen foreign
 * keys to lookup tables, to stud and to orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studAkGod</b>.
 */
public class StudAkGodTable extends DbTable {

  public StudAkGodTable() {
    setName("studAkGod");
    // akGodina is registered first here, but the key is later added as JMBAG then akGodina, in the
    // reverse of this registration order.
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    // Most place-related columns come in Preb and Stan pairs (oznDrazava, postOzn, sifOpcina, tel
    // and ulicaBr), and the pairs that are referenced get two parallel foreign keys below.
    addDbField(new DbField(Types.CHAR, "oznDrzavaPreb", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzavaStan", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "postOznPreb", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "postOznStan", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOpcinaPreb", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifOpcinaStan", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPolUZanMajka", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPolUZanOtac", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifPolUZanUzdrz", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifStatStan", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrSpMajka", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifStrSpOtac", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUzdrzavatelj", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZanimanjeMajka", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZanimanjeOtac", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZanimanjeUzdrz", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZdravOsig", true, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datPrebOd", true));
    addDbField(new DbField(Types.CHAR, "oznBrak", true, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "telPreb", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "telStan", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBrPreb", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBrStan", true, 100, 0, true));
    addDbField(new DbField(Types.CHAR, "studentPrimaStipendiju", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "studentStudiraNaDrugomVU", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifPostignutoObrazovanjeMajka", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifPostignutoObrazovanjeOtac", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPolUZanimanjuMajka", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifStrSpremaMajka", true, 4, "###0", false));
    // Only JMBAG and akGodina form the key. sifVU is outside it and has true as its third
    // argument, so a second row for the same JMBAG and akGodina is not allowed even with a
    // different sifVU.
    addPrimKey("JMBAG");
    addPrimKey("akGodina");
    ForeignKey fk;
    // mjesto is referenced twice, so the fourth argument gives the distinct role names mjestoPreb
    // and mjestoStan. Each pairs a postOzn column and an oznDrzava column, in the same order as
    // skola's reference to mjesto.
    fk = new ForeignKey("fkStudAkGodMjestoPreb", "studAkGod", "mjesto", "mjestoPreb");
    fk.addKeyPair(new KeyPair("postOznPreb", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzavaPreb", "oznDrzava"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodMjestoStan", "studAkGod", "mjesto", "mjestoStan");
    fk.addKeyPair(new KeyPair("postOznStan", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzavaStan", "oznDrzava"));
    addForKey(fk);
    // opcina is also referenced twice, and both sifOpcinaPreb and sifOpcinaStan map onto the
    // single column sifOpcina.
    fk = new ForeignKey("fkStudAkGodOpcinaPreb", "studAkGod", "opcina", "opcinaPreb");
    fk.addKeyPair(new KeyPair("sifOpcinaPreb", "sifOpcina"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodOpcinaStan", "studAkGod", "opcina", "opcinaStan");
    fk.addKeyPair(new KeyPair("sifOpcinaStan", "sifOpcina"));
    addForKey(fk);
    // polUZan is referenced three times, for Majka, Otac and Uzdrz, and each local column maps to
    // sifPolUZanimanju. The similarly named sifPolUZanimanjuMajka registered above takes part in
    // none of these pairs, so a change to one column does not reach the other.
    fk = new ForeignKey("fkStudAkGodPolUZanMajka", "studAkGod", "polUZan", "polUZanMajka");
    fk.addKeyPair(new KeyPair("sifPolUZanMajka", "sifPolUZanimanju"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodPolUZanOtac", "studAkGod", "polUZan", "polUZanOtac");
    fk.addKeyPair(new KeyPair("sifPolUZanOtac", "sifPolUZanimanju"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodPolUZanUzdrz", "studAkGod", "polUZan", "polUZanUzdrz");
    fk.addKeyPair(new KeyPair("sifPolUZanUzdrz", "sifPolUZanimanju"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodStatStan", "studAkGod", "statStan", "statStan");
    fk.addKeyPair(new KeyPair("sifStatStan", "sifStatStan"));
    addForKey(fk);
    // The strSprema references use sifStrSpMajka and sifStrSpOtac. sifStrSpremaMajka, registered
    // above, is a separate column that appears in no key pair in this constructor.
    fk = new ForeignKey("fkStudAkGodStrSpremaMajka", "studAkGod", "strSprema", "strSpremaMajka");
    fk.addKeyPair(new KeyPair("sifStrSpMajka", "sifStrSprema"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodStrSpremaOtac", "studAkGod", "strSprema", "strSpremaOtac");
    fk.addKeyPair(new KeyPair("sifStrSpOtac", "sifStrSprema"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodUzdrzavatelj", "studAkGod", "uzdrzavatelj", "uzdrzavatelj");
    fk.addKeyPair(new KeyPair("sifUzdrzavatelj", "sifUzdrzavatelj"));
    addForKey(fk);
    // zanimanje is referenced three times, under the role names zanimanjeMajka, zanimanjeOtac and
    // zanimanjeUzdrz, and all three map onto sifZanimanje.
    fk = new ForeignKey("fkStudAkGodZanimanjeMajka", "studAkGod", "zanimanje", "zanimanjeMajka");
    fk.addKeyPair(new KeyPair("sifZanimanjeMajka", "sifZanimanje"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodZanimanjeOtac", "studAkGod", "zanimanje", "zanimanjeOtac");
    fk.addKeyPair(new KeyPair("sifZanimanjeOtac", "sifZanimanje"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodZanimanjeUzdrz", "studAkGod", "zanimanje", "zanimanjeUzdrz");
    fk.addKeyPair(new KeyPair("sifZanimanjeUzdrz", "sifZanimanje"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodZdravOsig", "studAkGod", "zdravOsig", "zdravOsig");
    fk.addKeyPair(new KeyPair("sifZdravOsig", "sifZdravOsig"));
    addForKey(fk);
    // The reference to stud uses JMBAG alone, so every row for every akGodina must belong to an
    // existing stud row.
    fk = new ForeignKey("fkStudAkGodStud", "studAkGod", "stud", "stud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    addForKey(fk);
    // As in smjer and studBoravakIzvanMatVU, sifVU is matched against orgJed's sifOrgJed rather
    // than against a column named sifVU.
    fk = new ForeignKey("fkStudAkGodOrgJed", "studAkGod", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    // postignutoObrazovanje is referenced twice through the SMALLINT columns for Majka and Otac,
    // both mapping onto sifPostignutoObrazovanje.
    fk = new ForeignKey("fkStudAkGodPostignutoObrazovanjeMajka", "studAkGod", "postignutoObrazovanje", "postignutoObrazovanjeMajka");
    fk.addKeyPair(new KeyPair("sifPostignutoObrazovanjeMajka", "sifPostignutoObrazovanje"));
    addForKey(fk);
    fk = new ForeignKey("fkStudAkGodPostignutoObrazovanjeOtac", "studAkGod", "postignutoObrazovanje", "postignutoObrazovanjeOtac");
    fk.addKeyPair(new KeyPair("sifPostignutoObrazovanjeOtac", "sifPostignutoObrazovanje"));
    addForKey(fk);
  }
}
