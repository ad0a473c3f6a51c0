/*
 * Describes the orgJed table to the DbTable framework. The constructor sets everything: the table
 * name, the names used for select, insert, update and delete, the columns in order, the primary
 * key and the foreign keys, so an instance is complete once built. Three foreign keys point back
 * at the same row set under the name orgJedTerminal, each linking one of this table's own sif
 * columns to sifOrgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OrgJedTable extends DbTable {

  public OrgJedTable() {
    setName("orgJed");
    setUpdateName("uOrgJed");
    setDeleteName("iOrgJed");
    setInsertName("iOrgJed");
    setSelectName("vOrgJed");
    // Columns are registered in the order of these calls. Each takes a SQL type, a column name, a
    // boolean, a width and either a pattern string or an int. Every pattern has as many characters
    // as the width, for example "#####0" for width 6 and "#0" for width 2.
    addDbField(new DbField(DbField.SERIAL, "sifOrgJed", false, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "kratOrgJed", true, 6, 0, true));
    addDbField(new DbField(Types.SMALLINT, "sifVrOrgJed", false, 2, "#0", false));
    addDbField(new DbField(Types.INTEGER, "sifNadOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifGenOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.INTEGER, "sifMatOrgJed", true, 6, "#####0", false));
    addDbField(new DbField(Types.CHAR, "telOrgJed", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "faksOrgJed", true, 50, 0, true));
    addDbField(new DbField(Types.CHAR, "emailOrgJed", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "urlOrgJed", true, 80, 0, true));
    addDbField(new DbField(Types.CHAR, "oznDrzava", true, 2, 1, true));
    addDbField(new DbField(Types.CHAR, "postOzn", true, 12, 0, true));
    addDbField(new DbField(Types.CHAR, "ulicaBr", true, 60, 0, false));
    addDbField(new DbField(Types.CHAR, "AAIdc", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "AAIDNSDomena", true, 30, 0, true));
    addDbField(new DbField(Types.CHAR, "nazOrgJed", false, 120, 0, true));
    // sifOrgJed is the whole key and is also the column that the three orgJedTerminal foreign keys
    // below resolve to.
    addPrimKey("sifOrgJed");

    ForeignKey fk;

    // This is a composite key, so postOzn and oznDrzava must match a mjesto row together. The
    // terminal table adds the same two pairs in the opposite order.
    fk = new ForeignKey("fkOrgJedMjesto", "orgJed", "mjesto", "mjesto");
    fk.addKeyPair(new KeyPair("postOzn", "postOzn"));
    fk.addKeyPair(new KeyPair("oznDrzava", "oznDrzava"));
    addForKey(fk);

    // The three keys to orgJedTerminal share the parent table and the parent column sifOrgJed.
    // They differ only in the local column and the fourth argument: genOrgJed, nadOrgJed and
    // matOrgJed.
    fk = new ForeignKey("fkOrgJedGenOrgJed", "orgJed", "orgJedTerminal", "genOrgJed");
    fk.addKeyPair(new KeyPair("sifGenOrgJed", "sifOrgJed"));
    addForKey(fk);

    fk = new ForeignKey("fkOrgJedNadOrgJed", "orgJed", "orgJedTerminal", "nadOrgJed");
    fk.addKeyPair(new KeyPair("sifNadOrgJed", "sifOrgJed"));
    addForKey(fk);

    fk = new ForeignKey("fkOrgJedMatOrgJed", "orgJed", "orgJedTerminal", "matOrgJed");
    fk.addKeyPair(new KeyPair("sifMatOrgJed", "sifOrgJed"));
    addForKey(fk);

    fk = new ForeignKey("fkOrgJedVrOrgJed", "orgJed", "vrOrgJed", "vrOrgJed");
    fk.addKeyPair(new KeyPair("sifVrOrgJed", "sifVrOrgJed"));
    addForKey(fk);

  }
}
