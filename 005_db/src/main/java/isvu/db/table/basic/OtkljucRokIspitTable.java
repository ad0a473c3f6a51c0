/*
 * Describes the otkljucRokIspit table, which holds rows per JMBAG under an otkljucRok row, with
 * two matching column groups whose names end in S and N, and a loginIzmjena linked to _sysuser.
 * The key is JMBAG plus the three key columns of otkljucRok. One foreign key ties those three
 * columns back to otkljucRok, naming the row each entry belongs to.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OtkljucRokIspitTable extends DbTable {

  public OtkljucRokIspitTable() {
    setName("otkljucRokIspit");
    addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
    addDbField(new DbField(Types.INTEGER, "sifPred", false, 6, "#####0", false));
    // sifPred, datumRok and rbrOtkljucRok together match the full key of otkljucRok, which is what
    // the first foreign key below relies on.
    addDbField(new DbField(Types.DATE, "datumRok", false));
    addDbField(new DbField(Types.SMALLINT, "rbrOtkljucRok", false, 2, "#0", false));
    // oznVrstaRok and sifVU get false as their third argument, but neither is part of the key or
    // of any foreign key here.
    addDbField(new DbField(Types.CHAR, "oznVrstaRok", false, 1, 1, true));
    addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
    // The S group and the N group mirror each other column for column, with the same types, widths
    // and arguments. Every column in both groups gets true as its third argument.
    addDbField(new DbField(Types.CHAR, "oznDjelPismeniS", true, 5, 1, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaPismeniS", true, 3, "##0", false));
    addDbField(new DbField(Types.CHAR, "oznReklamS", true, 1, 1, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaUsmeniS", true, 3, "##0", false));
    addDbField(new DbField(Types.DATE, "datumIspitS", true));
    addDbField(new DbField(Types.CHAR, "oznDjelUsmeniS", true, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "oznDjelPismeniN", true, 5, 1, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaPismeniN", true, 3, "##0", false));
    addDbField(new DbField(Types.CHAR, "oznReklamN", true, 1, 1, true));
    addDbField(new DbField(Types.SMALLINT, "sifOcjenaUsmeniN", true, 3, "##0", false));
    addDbField(new DbField(Types.DATE, "datumIspitN", true));
    addDbField(new DbField(Types.CHAR, "oznDjelUsmeniN", true, 5, 1, true));
    addDbField(new DbField(Types.CHAR, "promIspitPov", true, 1, 1, true));
    addDbField(new DbField(Types.CHAR, "loginIzmjena", false, 32, 0, true));
    // For one otkljucRok row, each JMBAG can appear at most once.
    addPrimKey("JMBAG");
    addPrimKey("sifPred");
    addPrimKey("datumRok");
    addPrimKey("rbrOtkljucRok");

    ForeignKey fk;

    fk = new ForeignKey("fkOtkljucRokIspitOtkljucRok", "otkljucRokIspit", "otkljucRok", "otkljucRok");
    fk.addKeyPair(new KeyPair("sifPred", "sifPred"));
    fk.addKeyPair(new KeyPair("datumRok", "datumRok"));
    fk.addKeyPair(new KeyPair("rbrOtkljucRok", "rbrOtkljucRok"));
    addForKey(fk);

    // loginIzmjena references login_name in _sysuser, with the fourth argument sysUser.
    fk = new ForeignKey("fkOtkljucRokIspitSysUser", "otkljucRokIspit", "_sysuser", "sysUser");
    fk.addKeyPair(new KeyPair("loginIzmjena", "login_name"));
    addForKey(fk);

  }
}
