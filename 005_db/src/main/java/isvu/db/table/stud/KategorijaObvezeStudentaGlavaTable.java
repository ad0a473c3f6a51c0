/*
 * Defines kategorijaObvezeStudentaGlava as a header keyed by JMBAG, sifVU and paralelniStudij,
 * with all three columns also pointing at studStudijVUPds. This key is the one the detail table
 * kategorijaObvezeStudenta references from its own rows.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class KategorijaObvezeStudentaGlavaTable extends DbTable {

  public KategorijaObvezeStudentaGlavaTable() {

    setName("kategorijaObvezeStudentaGlava");

    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));

    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");

    // Each of the three key columns is paired with a column of the same name, so a header row must
    // match a studStudijVUPds row on all three.
    ForeignKey fk = new ForeignKey("fkKategorijaObvezeStudentaGlavaStudStudijVUPds", "kategorijaObvezeStudentaGlava", "studStudijVUPds", "studStudijVUPds");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
  }
}
