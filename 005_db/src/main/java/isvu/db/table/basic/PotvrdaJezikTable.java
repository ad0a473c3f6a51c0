/*
 * Declares potvrdaJezik, keyed by sifPotvrda plus oznJezik, so each potvrda row can carry one row
 * per language. Each key column also has its own foreign key, back to potvrda and to jezik.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>potvrdaJezik</b>.
 */
public class PotvrdaJezikTable extends DbTable {

  public PotvrdaJezikTable() {
    setName("potvrdaJezik");
    addDbField(new DbField(Types.INTEGER, "sifPotvrda", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    // The two LONGVARCHAR columns use the four-argument DbField constructor with size 0 and no
    // format pattern, unlike the sized CHAR columns.
    addDbField(new DbField(Types.LONGVARCHAR, "template", true, 0));
    addDbField(new DbField(Types.LONGVARCHAR, "XSL", true, 0));
    addPrimKey("sifPotvrda");
    addPrimKey("oznJezik");
    ForeignKey fk;
    fk = new ForeignKey("fkPotvrdaJezikPotvrda", "potvrdaJezik", "potvrda", "potvrda");
    fk.addKeyPair(new KeyPair("sifPotvrda", "sifPotvrda"));
    addForKey(fk);
    fk = new ForeignKey("fkPotvrdaJezikJezik", "potvrdaJezik", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
  }
}
