/*
 * Describes the underscore-prefixed table _skolarinaVUTemp: the constructor names it, adds five
 * columns, keys it on the four identifying columns and links sifTemeljFin to temeljFinStudij.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis privremene tablice <b>_skolarinaVUTemp</b>: iznosi školarina prikazanog zaglavlja
 * (učilište, akademska godina, studij) po temelju financiranja uz plaćanje, za unos u listi.
 */
public class SkolarinaVUTempTable extends DbTable {

  public SkolarinaVUTempTable() {
    setName("_skolarinaVUTemp");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", false, 4, "###0", false));
    addDbField(new DbField(Types.DECIMAL, "iznosSkolarina", true, 8, 2, "#####0.00", false));
    // The key spans sifVU, akGodina, sifSmjer and sifTemeljFin, so each combination holds one
    // iznosSkolarina; unlike SkolarinaVUGlavaTable, sifVU and sifSmjer are not tied to smjer here.
    addPrimKey("sifVU");
    addPrimKey("akGodina");
    addPrimKey("sifSmjer");
    addPrimKey("sifTemeljFin");
    ForeignKey fk;
    fk = new ForeignKey("fkSkolarinaVUTempTemeljFinStudij", "_skolarinaVUTemp", "temeljFinStudij", "temeljFinStudij");
    fk.addKeyPair(new KeyPair("sifTemeljFin", "sifTemeljFin"));
    addForKey(fk);
  }
}
