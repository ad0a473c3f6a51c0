/*
 * Describes the mjesecPadezTemp table, which holds a nazMjesec text of up to 30 characters for
 * each combination of rbrMjesec, oznJezik and oznPadez. oznJezik and oznPadez must match one
 * padezJezik row together, so a name can only be stored for an oznPadez defined for that language.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Opis tablice <b>mjesecPadezTemp</b>.
 */
public class MjesecPadezTempTable extends DbTable {

  public MjesecPadezTempTable() {
    setName("mjesecPadezTemp");
    addDbField(new DbField(Types.INTEGER, "rbrMjesec", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "oznPadez", false, 2, 0, true));
    addDbField(new DbField(Types.CHAR, "nazMjesec", true, 30, 0, true));
    addPrimKey("rbrMjesec");
    addPrimKey("oznJezik");
    addPrimKey("oznPadez");
    ForeignKey fk;
    fk = new ForeignKey("fkMjesecPadezTempPadezJezik", "mjesecPadezTemp", "padezJezik", "padezJezik");
    fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
    fk.addKeyPair(new KeyPair("oznPadez", "oznPadez"));
    addForKey(fk);
  }
}
