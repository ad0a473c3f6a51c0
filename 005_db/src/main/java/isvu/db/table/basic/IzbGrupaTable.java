/*
 * Describes the izbGrupa table, a code list keyed by sifIzbGrupa with a name, a description, a
 * starting akGodinaOd, a vrPravila text and a one-character mozeZadNaDrugomESS column. The owning
 * institution is stored in sifVU and matched against sifOrgJed in orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izbGrupa</b>.
 */
public class IzbGrupaTable extends DbTable {

  public IzbGrupaTable() {
    setName("izbGrupa");
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "mozeZadNaDrugomESS", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "nazIzbGrupa", true, 80, 0, true));
    addDbField(new DbField(Types.CHAR, "opisIzbGrupa", true, 240, 0, true));
    // izbGrupaPred does not reference this key directly; it reaches sifIzbGrupa through
    // izbGrupaAkGodina.
    addDbField(new DbField(Types.INTEGER, "sifIzbGrupa", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "vrPravila", true, 40, 0, true));
    addPrimKey("sifIzbGrupa");
    ForeignKey fk;
    fk = new ForeignKey("fkIzbGrupaOrgJed", "izbGrupa", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
