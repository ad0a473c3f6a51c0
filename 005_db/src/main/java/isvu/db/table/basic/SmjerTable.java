/*
 * Describes the smjer table, the widest of these descriptions. The constructor names it and
 * registers twenty-five columns keyed by sifVU and sifSmjer. It then adds seven foreign keys, one
 * of which points back to smjer itself.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>smjer</b>.
 */
public class SmjerTable extends DbTable {

  public SmjerTable() {
    setName("smjer");
    addDbField(new DbField(Types.CHAR, "nazSmjer", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "nacinIzvedbe", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", true, 4, "###0", false));
    // trajeElUstNast is DECIMAL with 15 and 0, which matches its fifteen-position pattern of
    // integer digits with no fraction part.
    addDbField(new DbField(Types.DECIMAL, "trajeElUstNast", true, 15, 0, "##############0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "brElUpisPod", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "kratSmjer", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaDo", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaOd", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "ispisujeSe", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "ispisujeSeZav", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifNadSmjer", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTipSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "upisParalelnogESS", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "izvodjenjeDoktorskogStudija", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "modelStudij", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "nastavnikIndex", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezikIzvodjenjaStudija", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifStudProg", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznElUstNast", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "postojiDiplZavIspit", true, 1, 0, true));
    // zavECTSOdAkGodina and zavUkupnoECTSBod use 8 and 2 with #####0.00, giving six integer and
    // two fraction positions. This is the same layout as iznosSkolarina in skolarinaVU.
    addDbField(new DbField(Types.DECIMAL, "zavECTSOdAkGodina", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "zavUkupnoECTSBod", true, 8, 2, "#####0.00", false));
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    ForeignKey fk;
    fk = new ForeignKey("fkSmjerTipSmjer", "smjer", "tipSmjer", "tipSmjer");
    fk.addKeyPair(new KeyPair("sifTipSmjer", "sifTipSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkSmjerRazStudij", "smjer", "razStudij", "razStudij");
    fk.addKeyPair(new KeyPair("sifRazStudij", "sifRazStudij"));
    addForKey(fk);
    fk = new ForeignKey("fkSmjerElUstNast", "smjer", "elUstNast", "elUstNast");
    fk.addKeyPair(new KeyPair("oznElUstNast", "oznElUstNast"));
    addForKey(fk);
    // The local column name differs from the referenced one here: oznJezikIzvodjenjaStudija in
    // smjer must equal oznJezik in jezik.
    fk = new ForeignKey("fkSmjerJezik", "smjer", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezikIzvodjenjaStudija", "oznJezik"));
    addForKey(fk);
    fk = new ForeignKey("fkSmjerStrucniNaziv", "smjer", "strucniNaziv", "strucniNaziv");
    fk.addKeyPair(new KeyPair("sifStrucniNaziv", "sifStrucniNaziv"));
    addForKey(fk);
    // This is a self-reference, and its fourth argument nadSmjer names the role. The pairs reuse
    // this row's own sifVU and put sifNadSmjer in place of sifSmjer, so the referenced smjer row
    // always has the same sifVU as the referring row.
    fk = new ForeignKey("fkSmjerNadSmjer", "smjer", "smjer", "nadSmjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifNadSmjer", "sifSmjer"));
    addForKey(fk);
    // sifVU is matched against orgJed's sifOrgJed. sifVU therefore appears in the primary key, in
    // the self-reference and in this foreign key, and renaming it means changing all three places.
    fk = new ForeignKey("fkSmjerOrgJed", "smjer", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
