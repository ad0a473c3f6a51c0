/*
 * Describes the otkljucRok table, keyed by sifPred, datumRok and rbrOtkljucRok, with unlock and
 * lock dates, a reason text and a login. Update, insert and delete all use the name uOtkljucRok.
 * Because rbrOtkljucRok is in the key, the same sifPred and datumRok can appear several times,
 * once per number.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OtkljucRokTable extends DbTable {

  public OtkljucRokTable() {
    setName("otkljucRok");
    setUpdateName("uOtkljucRok");
    setDeleteName("uOtkljucRok");
    setInsertName("uOtkljucRok");
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOtkljucRok", false, 2, "#0", false));
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 1, true));
    addDbField(new DbField(Types.DATE, "datumOtkljuc", false));
    addDbField(new DbField(Types.CHAR, "razlogOtkljuc", false, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "loginOtkljuc", false, 32, 0, true));
    // datumZakljuc is the only column here given true as its third argument.
    addDbField(new DbField(Types.DATE, "datumZakljuc", true));
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("rbrOtkljucRok");

    ForeignKey fk;

    // The rok key uses sifPred, datumRok and oznVrstaRok and leaves out rbrOtkljucRok, so rows
    // with different numbers can point to the same rok row.
    fk = new ForeignKey("fkOtkljucRokRok", "otkljucRok", "rok", "rok");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("oznVrstaRok", "oznVrstaRok"));
    addForKey(fk);

    fk = new ForeignKey("fkOtkljucRokSysUser", "otkljucRok", "_sysuser", "sysUser");
    // loginOtkljuc is 32 wide and references login_name in _sysuser.
    fk.addKeyPair(new KeyPair("loginOtkljuc", "login_name"));
    addForKey(fk);

  }
}
