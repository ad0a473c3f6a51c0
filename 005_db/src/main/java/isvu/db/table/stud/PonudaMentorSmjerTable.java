/*
 * Defines ponudaMentorSmjer, with a row for each oznOsoba under a sifVU, sifSmjer and akGodina
 * combination. Its three foreign keys check the person within the institution, the smjer row, and
 * the diplSmjerGlava row for that year.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PonudaMentorSmjerTable extends DbTable {

  public PonudaMentorSmjerTable() {

    setName("ponudaMentorSmjer");

    // Reads go to ponudaMentorSmjer, while insert, update and delete all use uPonudaMentorSmjer.
    setSelectName("ponudaMentorSmjer");
    setInsertName("uPonudaMentorSmjer");
    setUpdateName("uPonudaMentorSmjer");
    setDeleteName("uPonudaMentorSmjer");

    addDbField(new DbField(Types.INTEGER, "sifVU", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));

    // All four columns form the key, so a person appears at most once for each sifVU, sifSmjer and
    // akGodina combination.
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("akGodina");
    addPrimKey("oznOsoba");

    ForeignKey fk;

    fk = new ForeignKey("fkPonudaMentorSmjerOsobaUst", "ponudaMentorSmjer", "osobaUst", "osobaUst");
    fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    fk.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(fk);

    fk = new ForeignKey("fkPonudaMentorSmjerSmjer", "ponudaMentorSmjer", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);

    // Unlike the smjer link, this one also includes akGodina, which ties each row to a
    // diplSmjerGlava entry for that exact year.
    fk = new ForeignKey("fkPonudaMentorSmjerDiplSmjerGlava", "ponudaMentorSmjer",
        "diplSmjerGlava", "diplSmjerGlava");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("akGodina", "akGodina"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
  }
}
