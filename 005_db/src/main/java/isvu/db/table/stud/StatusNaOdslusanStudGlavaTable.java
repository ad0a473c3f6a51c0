/*
 * Describes table statusNaOdslusanStudGlava: the constructor names it, adds six numeric columns,
 * makes all six the primary key and links sifVU and sifPred to orgJed and pred.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>statusNaOdslusanStudGlava</b>.
 */
public class StatusNaOdslusanStudGlavaTable extends DbTable {

  public StatusNaOdslusanStudGlavaTable() {
    setName("statusNaOdslusanStudGlava");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrIzvedba", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrKompIzvPred", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrElUstNast", false, 4, "###0", false));
    // The key is that of StudGrZaNastGlTable without oznVrNast, so rows here are not split by
    // oznVrNast.
    addPrimKey("sifVU");
    addPrimKey("sifPred");
    addPrimKey("rbrIzvedba");
    addPrimKey("rbrKompIzvPred");
    addPrimKey("akGodina");
    addPrimKey("rbrElUstNast");
    ForeignKey fk;
    // sifVU is matched against orgJed's sifOrgJed; apart from sifPred, the other key columns take
    // part in no foreign key.
    fk = new ForeignKey("fkStatusNaOdslusanStudGlavaOrgJed", "statusNaOdslusanStudGlava", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkStatusNaOdslusanStudGlavaPred", "statusNaOdslusanStudGlava", "pred", "pred");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(fk);
  }
}
