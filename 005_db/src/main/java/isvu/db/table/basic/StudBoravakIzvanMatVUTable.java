/*
 * Describes the studBoravakIzvanMatVU table. The constructor names it and registers nine columns
 * keyed by JMBAG, sifVU, paralelniStudij and rbrBoravak. It adds foreign keys to studStudijVU,
 * programLL and orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>studBoravakIzvanMatVU</b>.
 */
public class StudBoravakIzvanMatVUTable extends DbTable {

  public StudBoravakIzvanMatVUTable() {
    setName("studBoravakIzvanMatVU");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOrgJedPartner", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "rbrBoravak", false, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifProgramLL", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "brojRjesenje", true, 30, 0, true));
    addDbField(new DbField(Types.DATE, "datumRjesenje", true));
    addDbField(new DbField(Types.CHAR, "dolazniOdlazni", true, 40, 0, true));
    // The first three key columns are exactly the columns of the studStudijVU reference below, so
    // rbrBoravak tells apart several rows under one studStudijVU row. For example, rbrBoravak 1
    // and 2 can both exist for the same JMBAG, sifVU and paralelniStudij.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    addPrimKey("rbrBoravak");
    ForeignKey fk;
    fk = new ForeignKey("fkStudBoravakIzvanMatVUStudStudijVU", "studBoravakIzvanMatVU", "studStudijVU", "studStudijVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
    fk = new ForeignKey("fkStudBoravakIzvanMatVUProgramLL", "studBoravakIzvanMatVU", "programLL", "programLL");
    fk.addKeyPair(new KeyPair("sifProgramLL", "sifProgramLL"));
    addForKey(fk);
    // sifVU is checked twice: once as part of the three-column studStudijVU reference, and once
    // alone against orgJed's sifOrgJed.
    fk = new ForeignKey("fkStudBoravakIzvanMatVUOrgJed", "studBoravakIzvanMatVU", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
  }
}
