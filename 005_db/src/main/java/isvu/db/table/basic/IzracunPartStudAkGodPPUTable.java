/*
 * Describes the izracunPartStudAkGodPPU table, one stored calculation per student, academic year
 * and institution. Alongside results such as iznosParticipacije, puniIznosParticipacije,
 * maxIznosParticipacijeZaStudenta, postotakKorekcijaZaStudenta and porukaIzracuna, it keeps the
 * inputs used, such as ECTS values, vrijednostBoda, brojSubvencioniranihGodina and many text
 * flags. Nine foreign keys tie those inputs to studStudijVUPPU, indUpis, programskiUgovorVU,
 * temeljFinStudij, orgJed, and two references each to smjer and znanstvenoPodrucje.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izracunPartStudAkGodPPU</b>.
 */
public class IzracunPartStudAkGodPPUTable extends DbTable {

  public IzracunPartStudAkGodPPUTable() {
    setName("izracunPartStudAkGodPPU");
    // ECTSzaIzracun and most other amount and score columns are DECIMAL(8,2), so they reach at
    // most 999999.99, as the six integer digits of the mask #####0.00 show.
    addDbField(new DbField(Types.DECIMAL, "ECTSzaIzracun", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", false, 4, "###0", false));
    addDbField(new DbField(Types.DECIMAL, "bodoviIliProsjekZaKorekciju", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.SMALLINT, "brojSubvencioniranihGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.DATE, "datumIzracuna", true));
    // Columns such as iznimnoUspjesan, maturiraoPrije5 and starijiOd25 are CHAR(40) text, not
    // one-character columns like koristiInvaliditet.
    addDbField(new DbField(Types.CHAR, "iznimnoUspjesan", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "iznosParticipacije", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "koristiInvaliditet", true, 1, 0, true));
    addDbField(new DbField(Types.CHAR, "maturiraoPrije5", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "maxIznosParticipacijeZaStudenta", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.CHAR, "maxVrijemeStudiranjaStudija", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "mirovanje1SemPAG", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.DECIMAL, "nijeOsvojioECTSuPAG", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.DECIMAL, "oslobodjenPoOdluci", true, 8, 2, "#####0.00", false));
    // osvojioECTSuPAG is narrower at DECIMAL(4,1), which tops out at 999.9, while
    // nijeOsvojioECTSuPAG two lines above is DECIMAL(8,2).
    addDbField(new DbField(Types.DECIMAL, "osvojioECTSuPAG", true, 4, 1, "##0.0", false));
    addDbField(new DbField(Types.CHAR, "porukaIzracuna", true, 240, 0, true));
    // postotakKorekcijaZaStudenta is a SMALLINT, so the percentage is stored as a whole number.
    addDbField(new DbField(Types.SMALLINT, "postotakKorekcijaZaStudenta", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "prethAkGodina", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "prethAkGodina2", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "puniIznosParticipacije", true, 8, 2, "#####0.00", false));
    addDbField(new DbField(Types.SMALLINT, "rbrStudijPPU", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifIndUpis", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifProgramskiUgovor", true, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifRazStudij", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifSmjer2", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "sifTemeljFin", true, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "smjerSTEM", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "smjerSTEM2", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "starijiOd25", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "subvencioniranNaDrugomVU", true, 40, 0, true));
    addDbField(new DbField(Types.SMALLINT, "trajanjeStudiranjaStudija", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "vecStudirao", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "vrKorekcija", true, 40, 0, true));
    addDbField(new DbField(Types.DECIMAL, "vrijednostBoda", true, 8, 2, "#####0.00", false));
    // The programskiUgovorVU foreign key uses sifProgramskiUgovorVU; sifProgramskiUgovor, declared
    // earlier, has no foreign key in this description.
    addDbField(new DbField(Types.INTEGER, "sifProgramskiUgovorVU", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU2", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZnanstvenoPodrucje", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifZnanstvenoPodrucje2", true, 6, "#####0", false));
    // The primary key (JMBAG, akGodina, sifVU) leaves rbrStudijPPU and sifRazStudij out. A student
    // with two studStudijVUPPU rows at one institution in one year therefore still has a single
    // calculation row.
    addPrimKey("JMBAG");
    addPrimKey("akGodina");
    addPrimKey("sifVU");
    ForeignKey fk;
    // The study record is matched on JMBAG and sifVU from the key, plus sifRazStudij and
    // rbrStudijPPU, which select the study the calculation refers to.
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUStudStudijVUPPU", "izracunPartStudAkGodPPU", "studStudijVUPPU", "studStudijVUPPU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifRazStudij", "sifRazStudij"));
    fk.addKeyPair(new KeyPair("rbrStudijPPU", "rbrStudijPPU"));
    addForKey(fk);
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUIndUpis", "izracunPartStudAkGodPPU", "indUpis", "indUpis");
    fk.addKeyPair(new KeyPair("sifIndUpis", "sifIndUpis"));
    addForKey(fk);
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUProgramskiUgovorVU", "izracunPartStudAkGodPPU", "programskiUgovorVU", "programskiUgovorVU");
    fk.addKeyPair(new KeyPair("sifProgramskiUgovorVU", "sifProgramskiUgovorVU"));
    addForKey(fk);
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUTemeljFinStudij", "izracunPartStudAkGodPPU", "temeljFinStudij", "temeljFinStudij");
    fk.addKeyPair(new KeyPair("sifTemeljFin", "sifTemeljFin"));
    addForKey(fk);
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUOrgJed", "izracunPartStudAkGodPPU", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    // The first smjer reference is matched on (sifVU, sifSmjer), reusing the key's institution.
    // The second uses its own sifVU2, so its smjer row can belong to another institution. The last
    // argument smjer2 keeps the two references to smjer apart.
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUSmjer", "izracunPartStudAkGodPPU", "smjer", "smjer");
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
    addForKey(fk);
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUSmjer2", "izracunPartStudAkGodPPU", "smjer", "smjer2");
    fk.addKeyPair(new KeyPair("sifVU2", "sifVU"));
    fk.addKeyPair(new KeyPair("sifSmjer2", "sifSmjer"));
    addForKey(fk);
    // The two znanstvenoPodrucje references follow the same pattern. Each is a single-column match
    // on sifZnanstvenoPodrucje, and the last argument znanstvenoPodrucje2 distinguishes the
    // second.
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUZnanstvenoPodrucje", "izracunPartStudAkGodPPU", "znanstvenoPodrucje", "znanstvenoPodrucje");
    fk.addKeyPair(new KeyPair("sifZnanstvenoPodrucje", "sifZnanstvenoPodrucje"));
    addForKey(fk);
    fk = new ForeignKey("fkIzracunPartStudAkGodPPUZnanstvenoPodrucje2", "izracunPartStudAkGodPPU", "znanstvenoPodrucje", "znanstvenoPodrucje2");
    fk.addKeyPair(new KeyPair("sifZnanstvenoPodrucje2", "sifZnanstvenoPodrucje"));
    addForKey(fk);
  }
}
