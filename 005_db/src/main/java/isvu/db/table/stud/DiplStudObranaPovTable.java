/*
 * Defines the diplStudObranaPov table with eight columns, keyed by JMBAG and sifVU, and two
 * foreign keys. One points at vOsobaUstPub/osobaUst through oznOsoba and sifUstanovaOsobaUst. The
 * other points at diplStudObrana through sifVU, JMBAG and rbrObrana, which is that table's full
 * primary key.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplStudObranaPov</b>.
 */
public class DiplStudObranaPovTable extends DbTable {

  public DiplStudObranaPovTable() {
    setName("diplStudObranaPov");
    addDbField(new DbField(Types.CHAR, "oznOsoba", true, 5, 0, true));
    addDbField(new DbField(Types.DATE, "datumDiplRok", true));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "funkcijaOsoba", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrObrana", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifUstanovaOsobaUst", true, 6, "#####0", false));
    // With only JMBAG and sifVU in the key, there is one row per student and sifVU, although the
    // diplStudObrana foreign key also carries rbrObrana.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    ForeignKey fk;
    // Unlike the other foreign keys in these files, the third and fourth constructor arguments
    // differ here: vOsobaUstPub and osobaUst.
    fk = new ForeignKey("fkDiplStudObranaPovOsobaUst", "diplStudObranaPov", "vOsobaUstPub", "osobaUst");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    // The local column sifUstanovaOsobaUst is matched to sifUstanova on the referenced side.
    fk.addKeyPair(new KeyPair("sifUstanovaOsobaUst", "sifUstanova"));
    addForKey(fk);
    fk = new ForeignKey("fkDiplStudObranaPovDiplStudObrana", "diplStudObranaPov", "diplStudObrana", "diplStudObrana");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("rbrObrana", "rbrObrana"));
    addForKey(fk);
  }
}
