/*
 * Describes the izdanaPotvrda table, one row per issued certificate. A six-column primary key made
 * of JMBAG, oznJezik, rbrPotvrda, sifPotvrda, sifVU and paralelniStudij separates the same
 * certificate issued in another language or for another paralelniStudij value. Foreign keys tie
 * the row to studStudijVU, jezik, orgJed, potvrda and svrhaPotvrde.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>izdanaPotvrda</b>.
 */
public class IzdanaPotvrdaTable extends DbTable {

  public IzdanaPotvrdaTable() {
    setName("izdanaPotvrda");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "akGodina", true, 4, "###0", false));
    addDbField(new DbField(Types.LONGVARCHAR, "dopunskiTekst", true, 0));
    addDbField(new DbField(Types.CHAR, "ispisNepolozPredmeta", true, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.SMALLINT, "rbrPotvrda", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifSvrhaPotvrde", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // vrijeme is declared with a day-first display pattern, dd.MM.yyyy HH:mm, rather than the
    // numeric masks the other fields use.
    addDbField(new DbField(Types.TIMESTAMP, "vrijeme", true, "dd.MM.yyyy HH:mm", 0, 4));
    addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 40, 0, true));
    addPrimKey("JMBAG");
    addPrimKey("oznJezik");
    // Because rbrPotvrda is part of the key, repeated issues of one certificate to the same
    // student, language, institution and paralelniStudij differ only by this number.
    addPrimKey("rbrPotvrda");
    addPrimKey("sifPotvrda");
    addPrimKey("sifVU");
    addPrimKey("paralelniStudij");
    ForeignKey fk;
    // The study link matches JMBAG, sifVU and paralelniStudij together, so all three must match
    // one studStudijVU row.
    fk = new ForeignKey("fkIzdanaPotvrdaStudStudijVU", "izdanaPotvrda", "studStudijVU", "studStudijVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaJezik", "izdanaPotvrda", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaOrgJed", "izdanaPotvrda", "orgJed", "orgJed");
    fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaPotvrda", "izdanaPotvrda", "potvrda", "potvrda");
    fk.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda"));
    addForKey(fk);
    fk = new ForeignKey("fkIzdanaPotvrdaSvrhaPotvrde", "izdanaPotvrda", "svrhaPotvrde", "svrhaPotvrde");
    fk.addKeyPair(new KeyPair("sifSvrhaPotvrde", "sifSvrhaPotvrde"));
    addForKey(fk);
  }
}
