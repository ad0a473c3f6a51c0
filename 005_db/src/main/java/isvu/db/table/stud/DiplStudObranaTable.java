/*
 * Defines the diplStudObrana table with fourteen columns, keyed by sifVU, JMBAG and rbrObrana, and
 * two foreign keys. One ties JMBAG, sifVU, sifSmjer and datumDiplRok to diplStud. The other ties
 * sifDvoranaObrana to sifDvorana in dvorana, and diplStudObranaPov in turn points at this table's
 * key.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplStudObrana</b>.
 */
public class DiplStudObranaTable extends DbTable {

  public DiplStudObranaTable() {
    setName("diplStudObrana");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumObrana", true));
    addDbField(new DbField(Types.CHAR, "kratOcjenaDiplObranaUkZaVU", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifOcjenaDiplObranaUk", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.DATE, "datumDiplRok", true));
    // rbrObrana is part of the key, so one student at one sifVU can have several rows, told apart
    // by this number.
    addDbField(new DbField(Types.SMALLINT, "rbrObrana", false, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "opisMjestoObrana", true, 240, 0, true));
    // satObranaOd is stored as a 40-character CHAR, not as a time or numeric column.
    addDbField(new DbField(Types.CHAR, "satObranaOd", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "brZapisnik", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "napomenaDiplObrana", true, 240, 0, true));
    addDbField(new DbField(Types.CHAR, "ocjenaDiplObranaUk", true, 40, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifDvoranaObrana", true, 6, "#####0", false));
    addPrimKey("sifVU");
    addPrimKey("JMBAG");
    addPrimKey("rbrObrana");
    ForeignKey fk;
    // sifSmjer and datumDiplRok take part in the diplStud foreign key but not in this table's
    // primary key, and both are declared with true as the third argument.
    fk = new ForeignKey("fkDiplStudObranaDiplStud", "diplStudObrana", "diplStud", "diplStud");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    fk.addKeyPair(new KeyPair("datumDiplRok", "datumDiplRok"));
    addForKey(fk);
    // The local column sifDvoranaObrana is matched to sifDvorana, so the local name differs from
    // the referenced one.
    fk = new ForeignKey("fkDiplStudObranaDvorana", "diplStudObrana", "dvorana", "dvorana");
    fk.addKeyPair(new KeyPair("sifDvoranaObrana", "sifDvorana"));
    addForKey(fk);
  }
}
