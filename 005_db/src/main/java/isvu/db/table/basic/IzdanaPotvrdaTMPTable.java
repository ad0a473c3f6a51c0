/*
 * Describes the izdanaPotvrdaTMP table, a single-key variant of the issued-certificate record
 * keyed by the INTEGER sifIzdanaPotvrda. Compared with izdanaPotvrda, it adds nastGodina,
 * nacinIzvedbe and the cntPotrosio and cntUkupno counters, and it has no rbrPotvrda or vrijeme.
 * Five foreign keys link it to studVU, jezik, orgJed, potvrda and svrhaPotvrde.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izdanaPotvrdaTMP</b>.
 */
public class IzdanaPotvrdaTMPTable extends DbTable {

  public IzdanaPotvrdaTMPTable() {
    setName("izdanaPotvrdaTMP");
    addDbField(new DbField(Types.INTEGER, "sifIzdanaPotvrda", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "JMBAG", true, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", true, 6, "#####0", false));
    // paralelniStudij is one character wide here but forty in izdanaPotvrda, so a value longer
    // than one character from that table would not fit this column.
    addDbField(new DbField(Types.CHAR, "paralelniStudij", true, 1, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "nastGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.CHAR, "nacinIzvedbe", true, 1, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifSvrhaPotvrde", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "ispisNepolozPredmeta", true, 2, 0, true));
    addDbField(new DbField(Types.LONGVARCHAR, "dopunskiTekst", true, 0));
    addDbField(new DbField(Types.SMALLINT, "cntPotrosio", true, 4, "###0", false));
    addDbField(new DbField(Types.SMALLINT, "cntUkupno", true, 4, "###0", false));
    addPrimKey("sifIzdanaPotvrda");
    ForeignKey fk;
    // The student link goes to studVU on (JMBAG, sifVU). izdanaPotvrda instead links to
    // studStudijVU and also matches paralelniStudij.
    fk = new ForeignKey("fkIzdanaPotvrdaTMPStudVU", "izdanaPotvrdaTMP", "studVU", "studVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaTMPJezik", "izdanaPotvrdaTMP", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaTMPOrgJed", "izdanaPotvrdaTMP", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaTMPPotvrda", "izdanaPotvrdaTMP", "potvrda", "potvrda");
    fk.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaTMPSvrhaPotvrde", "izdanaPotvrdaTMP", "svrhaPotvrde", "svrhaPotvrde");
    fk.addKeyPair(new KeyPair("sifSvrhaPotvrde", "sifSvrhaPotvrde"));
    addForKey(fk);
  }
}
