package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>obavljaDuznostSmjer</b>.
 */
public class ObavljaDuznostSmjerTable extends DbTable {

  public ObavljaDuznostSmjerTable() {
    setName("obavljaDuznostSmjer");
    addDbField(new DbField(Types.DATE, "datumDo", true));
    addDbField(new DbField(Types.DATE, "datumOd", true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifDuznost", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUstanovaOsobaUst", true, 6, "#####0", false));
    addPrimKey("sifSmjer");
    addPrimKey("sifVU");
    ForeignKey fk;
    fk = new ForeignKey("fkObavljaDuznostSmjerSmjer", "obavljaDuznostSmjer", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkObavljaDuznostSmjerOsobaUst", "obavljaDuznostSmjer", "vOsobaUstPub", "osobaUst");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifUstanovaOsobaUst", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkObavljaDuznostSmjerDuznost", "obavljaDuznostSmjer", "duznost", "duznost");
    fk.addKeyPair(new KeyPair("sifDuznost", "sifDuznost"));
    addForKey(fk);
  }
}
