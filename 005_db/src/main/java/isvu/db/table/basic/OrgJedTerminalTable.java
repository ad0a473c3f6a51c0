/*
 * Describes the same orgJed table and SQL names as OrgJedTable, but registers it with the db
 * manager as orgJedTerminal and marks it, through isTerminalTableFor, as the terminal table for
 * orgJed. Its columns match OrgJedTable's by name and order, with a few differing arguments. It
 * declares only the mjesto and vrOrgJed foreign keys and none back to itself, so it ends the chain
 * of self-references that OrgJedTable starts.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OrgJedTerminalTable extends DbTable {

  public OrgJedTerminalTable() {
    setName("orgJed");
    setUpdateName("uOrgJed");
    setDeleteName("iOrgJed");
    setInsertName("iOrgJed");
    // This name, not orgJed, is what OrgJedTable's self-referencing foreign keys give as their
    // parent table.
    setDbManagerName("orgJedTerminal");
    isTerminalTableFor = "orgJed";
    setSelectName("vOrgJed");
    addDbField(new DbField(DbField.SERIAL, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "kratOrgJed", true, 6, 0, true));
    // Unlike in OrgJedTable, sifVrOrgJed gets true as its third argument here. Below, urlOrgJed is
    // 40 wide instead of 80, and oznDrzava and nazOrgJed also take different trailing arguments.
    addDbField(new DbField(Types.SMALLINT, "sifVrOrgJed", true, 2, "#0", false));
    addDbField(new DbField(Types.INTEGER, "sifNadOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifGenOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifMatOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "telOrgJed", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "faksOrgJed", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "emailOrgJed", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "urlOrgJed", true, 40, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 0, false));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, false));
    addDbField(new DbField(Types.CHAR, "AAIdc", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "AAIDNSDomena", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOrgJed", false, 120, 0, false));
    addPrimKey("sifOrgJed");

    ForeignKey fk;

    // This is the same mjesto key as in OrgJedTable, with oznDrzava added first.
    fk = new ForeignKey("fkOrgJedMjesto", "orgJed", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
    addForKey(fk);

    fk = new ForeignKey("fkOrgJedVrOrgJed", "orgJed", "vrOrgJed", "vrOrgJed");
    fk.addKeyPair(new KeyPair("sifVrOrgJed", "sifVrOrgJed"));
    addForKey(fk);

  }
}
