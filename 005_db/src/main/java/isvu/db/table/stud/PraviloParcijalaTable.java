package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>praviloParcijala</b>: pravilo parcijalnog upisa za element strukture studija u
 * akademskoj godini. Student koji ponavlja semestar rbrElUstNast smije uz njega upisati i predmete
 * sljedećeg semestra ako je ostvario najmanje minECTSBod bodova, i to najviše maxECTSBod bodova.
 * Jedno pravilo po visokom učilištu, elementu, akademskoj godini i semestru.
 */
public class PraviloParcijalaTable extends DbTable {

  public PraviloParcijalaTable() {
    setName("praviloParcijala");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 2, "#0", false));
    addDbField(new DbField(Types.DECIMAL, "minECTSBod", false, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.DECIMAL, "maxECTSBod", false, 4, 1, "##0.0", false));
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    ForeignKey foreignKey;
    foreignKey = new ForeignKey("fkPraviloParcijalaSmjer", "praviloParcijala", "smjer", "smjer");
    foreignKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    foreignKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(foreignKey);
  }
}
