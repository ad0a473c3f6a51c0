/*
 * Describes zvanje, the table that VOsobaUstPubTable points its sifZvanje at. It has a two-digit
 * code as primary key, a name, kratTitula and sifVrZvanje, which pairs with sifVrZvanje in
 * vrZvanje through the single foreign key.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class ZvanjeTable extends DbTable {

    public ZvanjeTable() {
        setName("zvanje");
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifZvanje", false, 2, "#0", false));
        addDbField(new DbField(java.sql.Types.CHAR, "nazZvanje", false, 50, 0, true));
        addDbField(new DbField(java.sql.Types.CHAR, "kratTitula", true, 20, 0, false));
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifVrZvanje", false, 2, "#0", false));

        addPrimKey("sifZvanje");

        ForeignKey fk = new ForeignKey("fkZvanjeVrZvanje", "zvanje", "vrZvanje", "vrZvanje");
        fk.addKeyPair(new KeyPair("sifVrZvanje", "sifVrZvanje"));
        addForKey(fk);
    }
}
