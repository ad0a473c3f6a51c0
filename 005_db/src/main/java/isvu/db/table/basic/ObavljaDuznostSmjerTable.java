/*
 * Describes table obavljaDuznostSmjer, keyed by oznOsoba, sifVU, sifSmjer, sifDuznost and datumOd,
 * with a datumDo column beside datumOd. Three foreign keys tie it to smjer by sifVU and sifSmjer,
 * to vOsobaUstPub by oznOsoba and sifVU, and to duznost by sifDuznost. It has the columns and
 * links of obavljaDuznost, plus sifSmjer and minus priznavanjeIspita.
 */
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
    // DATE columns use the two-argument constructor, with no length or pattern. datumDo passes
    // true, while datumOd, which is part of the key, passes false.
    addDbField(new DbField(Types.DATE, "datumDo", true));
    addDbField(new DbField(Types.DATE, "datumOd", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifDuznost", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // kao obavljaDuznost: osoba obavlja dužnost na elementu strukture studija od datuma
    addPrimKey("oznOsoba");
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("sifDuznost");
    // datumOd is last in the key, so one person, sifVU, sifSmjer and sifDuznost combination can
    // have several rows that differ only by datumOd.
    addPrimKey("datumOd");
    ForeignKey fk;
    fk = new ForeignKey("fkObavljaDuznostSmjerSmjer", "obavljaDuznostSmjer", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    // Here the third argument, vOsobaUstPub, differs from the fourth, osobaUst. The local sifVU is
    // paired with sifUstanova on the referenced side.
    fk = new ForeignKey("fkObavljaDuznostSmjerOsobaUst", "obavljaDuznostSmjer", "vOsobaUstPub", "osobaUst");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkObavljaDuznostSmjerDuznost", "obavljaDuznostSmjer", "duznost", "duznost");
    fk.addKeyPair(new KeyPair("sifDuznost", "sifDuznost"));
    addForKey(fk);
  }
}
