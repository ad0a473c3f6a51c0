/*
 * Maps diplStud with separate names for reading and writing, seventeen columns, a four-column
 * primary key and eight foreign keys. Several keys share columns: sifVU appears in five of them,
 * mapped to sifVU or to sifUstanova, and oznOsoba appears in two. The ForeignKey variable is
 * reassigned for each key, so each one is filled and registered before the next.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class DiplStudTable
    extends DbTable
{

  public DiplStudTable()
  {
    setName("diplStud");
    // Reads use the name diplStud, while insert, update and delete all use uDiplStud, so a change
    // to how rows are written must target uDiplStud.
    setSelectName("diplStud");
    setInsertName("uDiplStud");
    setUpdateName("uDiplStud");
    setDeleteName("uDiplStud");
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", false, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumDiplRok",
                           false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
    addDbField(new DbField(Types.SMALLINT, "rbrTema", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPred", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "rbrDiplZadatak", true, 20, 0, false));
    addDbField(new DbField(Types.DATE, "datumDiplZadatak",
                           true));
    addDbField(new DbField(Types.DATE, "datumDodjelaTema",
                           true));
    addDbField(new DbField(Types.DATE, "datumPredajaRad",
                           true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaDiplRad", true, 2, "#0", false));
    addDbField(new DbField(Types.VARCHAR, "napomenaDiplRad", true, 255, 0, true));
    addDbField(new DbField(Types.CHAR, "oznOsoba2", true, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "ulogaOsoba2", true, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "oznJezikRad", false, 2, -1, true));
    // The primary key is JMBAG, sifVU, sifSmjer and datumDiplRok. paralelniStudij is left out of
    // it, yet it still takes part in the studStudijVU key.
    addPrimKey("JMBAG");
    addPrimKey("sifVU");
    addPrimKey("sifSmjer");
    addPrimKey("datumDiplRok");
    ForeignKey lForKey = new ForeignKey("fkDiplStudStudStudijVU", "diplStud",
                                        "studStudijVU", "studStudijVU");
    lForKey.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(lForKey);
    // The diplRok key lists datumDiplRok, sifVU and sifSmjer, three of the four primary key
    // columns.
    lForKey = new ForeignKey("fkDiplStudDiplRok", "diplStud",
                             "diplRok", "diplRok");
    lForKey.addKeyPair(new KeyPair("datumDiplRok", "datumDiplRok"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(lForKey);
    // oznOsoba with sifVU, matched to oznOsoba and sifUstanova, must name a row of osobaUst.
    lForKey = new ForeignKey("fkDiplStudOsobaUst",
                             "diplStud",
                             "osobaUst", "osobaUst");
    lForKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(lForKey);
    // This four-column key reaches diplTemaPrijedlogSmjer through rbrTema, which has true as its
    // flag, while the key's other three columns have false.
    lForKey = new ForeignKey("fkDiplStudDiplTemaPrijedlogSmjer",
                             "diplStud",
                             "diplTemaPrijedlogSmjer", "diplTemaPrijedlogSmjer");
    lForKey.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifVU"));
    lForKey.addKeyPair(new KeyPair("rbrTema", "rbrTema"));
    lForKey.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkDiplStudPred",
                             "diplStud", "predZaDiplStud", "predZaDiplStud");
    // sifPred is paired with sifPred in predZaDiplStud, a different referenced name than the
    // column name suggests.
    lForKey.addKeyPair(new KeyPair("sifPred", "sifPred"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkDiplStudOcjenaDiplRad", "diplStud",
                             "ocjena", "ocjena");
    // sifOcjenaDiplRad is paired with sifOcjena in ocjena, so the local and referenced names
    // differ.
    lForKey.addKeyPair(new KeyPair("sifOcjenaDiplRad", "sifOcjena"));
    addForKey(lForKey);
    // The second osobaUst key repeats the same target table and differs in the fourth argument,
    // osobaUst2, and in using oznOsoba2 with the same sifVU.
    lForKey = new ForeignKey("fkDiplStudOsobaUst2", "diplStud",
                             "osobaUst", "osobaUst2");
    lForKey.addKeyPair(new KeyPair("oznOsoba2", "oznOsoba"));
    lForKey.addKeyPair(new KeyPair("sifVU", "sifUstanova"));
    addForKey(lForKey);
    lForKey = new ForeignKey("fkDiplStudJezik", "diplStud",
                             "jezik", "jezik");
    // oznJezikRad is paired with oznJezik in jezik, and it passes -1 in the position where most
    // CHAR columns here pass 0 or 1.
    lForKey.addKeyPair(new KeyPair("oznJezikRad", "oznJezik"));
    addForKey(lForKey);
  }
}
