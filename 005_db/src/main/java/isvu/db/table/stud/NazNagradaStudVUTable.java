/*
 * Defines the nazNagradaStudVU table, where five of the six columns form the primary key and
 * naslovRad is the only column outside it. Foreign keys tie oznJezik to jezik and the other four
 * key columns to nagradaStudVU, so each row belongs to one nagradaStudVU row and one language
 * code.
 */
package isvu.db.table.stud;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>nazNagradaStudVU</b>.
 */
public class NazNagradaStudVUTable extends DbTable {

  public NazNagradaStudVUTable() {
    setName("nazNagradaStudVU");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrNagrada", false, 4, "###0", false));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "akGodinaNagrada", false, 4, "###0", false));
    // oznJezik is a 2-character CHAR and is the column matched to jezik.
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "naslovRad", true, 100, 0, true));
    addPrimKey("JMBAG");
    addPrimKey("sifVrNagrada");
    addPrimKey("sifVU");
    addPrimKey("akGodinaNagrada");
    // Putting oznJezik in the key lets the same nagradaStudVU row carry one naslovRad per language
    // code.
    addPrimKey("oznJezik");
    ForeignKey fk;
    fk = new ForeignKey("fkNazNagradaStudVUJezik", "nazNagradaStudVU", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
    fk = new ForeignKey("fkNazNagradaStudVUNagradaStudVU", "nazNagradaStudVU", "nagradaStudVU", "nagradaStudVU");
    fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
    fk.addKeyPair(new KeyPair("sifVrNagrada", "sifVrNagrada"));
    fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
    fk.addKeyPair(new KeyPair("akGodinaNagrada", "akGodinaNagrada"));
    addForKey(fk);
  }
}
