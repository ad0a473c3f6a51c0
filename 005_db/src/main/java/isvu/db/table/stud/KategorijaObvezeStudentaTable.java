/*
 * Defines kategorijaObvezeStudenta as detail rows under kategorijaObvezeStudentaGlava: the same
 * three student columns plus sifKategorijaObveze, with opisAktivnosti and priznatoECTS as data.
 * Three foreign keys tie each row to the student record, to kategorijaObveze and to its header.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class KategorijaObvezeStudentaTable extends DbTable {

  public KategorijaObvezeStudentaTable() {

    setName("kategorijaObvezeStudenta");

    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));
    addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "opisAktivnosti", true, 500, 0, true));
    addDbField(new DbField(Types.DECIMAL, "priznatoECTS", true, 4, 1, "##0.0", false));

    // Adding sifKategorijaObveze to the header's three-column key allows one row per category
    // under each header, so a repeated category for the same header collides on the key.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("sifKategorijaObveze");

    // This pairing repeats the header table's own link to studStudijVUPds, so the detail row
    // points at that record directly as well as through its header.
    ForeignKey fk = new ForeignKey("fkKategorijaObvezeStudentaStudStudijVUPds", "kategorijaObvezeStudenta", "studStudijVUPds", "studStudijVUPds");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);

    fk = new ForeignKey("fkKategorijaObvezeStudentaKategorijaObveze", "kategorijaObvezeStudenta", "kategorijaObveze", "kategorijaObveze");
    fk.addKeyPair(new KeyPair("sifKategorijaObveze", "sifKategorijaObveze"));
    addForKey(fk);

    // This link uses the full header key, so the three student columns of a detail row must match
    // the key of an existing kategorijaObvezeStudentaGlava row.
    fk = new ForeignKey("fkKategorijaObvezeStudentaKategorijaObvezeStudentaGlava", "kategorijaObvezeStudenta", "kategorijaObvezeStudentaGlava", "kategorijaObvezeStudentaGlava");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
  }
}
