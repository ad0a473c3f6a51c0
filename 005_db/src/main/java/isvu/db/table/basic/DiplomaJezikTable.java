/*
 * Describes diplomaJezik: an integer key sifDiplomaJezik and a LONGVARCHAR XSL column. It has
 * foreign keys from sifVrDokum to vrDokum and from oznJezik to jezik.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>diplomaJezik</b>.
 */
public class DiplomaJezikTable extends DbTable {

  public DiplomaJezikTable() {
    setName("diplomaJezik");
    addDbField(new DbField(Types.INTEGER, "sifDiplomaJezik", false, 6, "#####0", false));
    addDbField(new DbField(Types.SMALLINT, "sifVrDokum", true, 4, "###0", false));
    // oznJezik is CHAR(2), the same size as oznJezik in diplTemaNaslov, which links to the same
    // jezik table.
    addDbField(new DbField(Types.CHAR, "oznJezik", true, 2, 0, true));
    addDbField(new DbField(Types.LONGVARCHAR, "XSL", true, 0));
    addPrimKey("sifDiplomaJezik");
    ForeignKey fk;
    fk = new ForeignKey("fkDiplomaJezikVrDokum", "diplomaJezik", "vrDokum", "vrDokum");
    fk.addKeyPair(new KeyPair("sifVrDokum", "sifVrDokum"));
    addForKey(fk);
    fk = new ForeignKey("fkDiplomaJezikJezik", "diplomaJezik", "jezik", "jezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    addForKey(fk);
  }
}
