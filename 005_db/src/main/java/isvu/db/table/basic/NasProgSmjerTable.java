/*
 * Describes table nasProgSmjer, whose sole key is sifNasProgSmjer, while sifVU and sifSmjer
 * together form a composite foreign key to smjer. The remaining columns are akGodina,
 * rbrElUstNastUpis and the one-character zakljucan.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>nasProgSmjer</b>.
 */
public class NasProgSmjerTable extends DbTable {

  public NasProgSmjerTable() {
    setName("nasProgSmjer");
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNastUpis", true, 4, "###0", false));
    // Typed with DbField.SERIAL instead of a java.sql.Types constant, unlike every other column
    // here. It is also the only column in this table passing false as the third argument.
    addDbField(new DbField(DbField.SERIAL, "sifNasProgSmjer", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "zakljucan", true, 1, 0, true));
    addPrimKey("sifNasProgSmjer");
    ForeignKey fk;
    fk = new ForeignKey("fkNasProgSmjerSmjer", "nasProgSmjer", "smjer", "smjer");
    // sifVU is paired before sifSmjer, so the composite reference runs in that order even though
    // sifSmjer is declared first among the columns.
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
