/*
 * Describes vrNagradaVU with a composite primary key of sifVrNagrada and sifVU and one foreign
 * key, in which sifVU pairs with sifOrgJed in orgJed.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class VrNagradaVUTable extends DbTable {

    public VrNagradaVUTable() {
        setName("vrNagradaVU");
        // Gives the select name vVrNagradaVU alongside the table name vrNagradaVU set on the line
        // above.
        setSelectName("vVrNagradaVU");
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifVrNagrada", false, 4, "###0", false));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifVU", false, 6, "#####0", false));
        addDbField(new DbField(java.sql.Types.VARCHAR, "opisVrNagrada", false, 255, 0, false));

        addPrimKey("sifVrNagrada");
        addPrimKey("sifVU");

        ForeignKey fk = new ForeignKey("fkVrNagradaVUOrgJed", "vrNagradaVU", "orgJed", "orgJed");
        fk.addKeyPair(new KeyPair("sifVU", "sifOrgJed"));
        addForKey(fk);
    }
}
