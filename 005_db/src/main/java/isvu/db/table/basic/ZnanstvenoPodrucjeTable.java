/*
 * Describes znanstvenoPodrucje, whose sifNadZnanstvenoPodrucje column refers back to an area code
 * of the same table. Its fields and primary key match ZnanstvenoPodrucjeTerminalTable one for one.
 * This class also adds a second foreign key for that back reference.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class ZnanstvenoPodrucjeTable extends DbTable {

    public ZnanstvenoPodrucjeTable() {
        setName("znanstvenoPodrucje");
        // The type code here is repeated in the terminal variant. Keep the two definitions
        // identical.
        addDbField(new DbField(DbField.SERIAL, "sifZnanstvenoPodrucje", false, 5, "####0", false));
        addDbField(new DbField(java.sql.Types.CHAR, "oznZnanstvenoPodrucje", false, 10, 0, true));
        addDbField(new DbField(java.sql.Types.CHAR, "nazZnanstvenoPodrucje", false, 120, 0, true));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifVrZnanstvenoPodrucje", false, 2, "#0", false));
        // sifNadZnanstvenoPodrucje has the same size and pattern as the key it refers to: 5 and
        // ####0.
        addDbField(new DbField(java.sql.Types.INTEGER, "sifNadZnanstvenoPodrucje", true, 5, "####0", false));
        addDbField(new DbField(Types.DATE, "vrijediOd", false));
        addDbField(new DbField(Types.DATE, "vrijediDo", true));

        addPrimKey("sifZnanstvenoPodrucje");

        ForeignKey fk = new ForeignKey("fkZnanstvenoPodrucjeVrZnanstvenoPodrucje", "znanstvenoPodrucje",
                "vrZnanstvenoPodrucje", "vrZnanstvenoPodrucje");
        fk.addKeyPair(new KeyPair("sifVrZnanstvenoPodrucje", "sifVrZnanstvenoPodrucje"));
        addForKey(fk);

        // The back reference targets znanstvenoPodrucjeTerminal, the name
        // ZnanstvenoPodrucjeTerminalTable passes to setDbManagerName, while the fourth argument is
        // the shared table name. The pair maps sifNadZnanstvenoPodrucje onto
        // sifZnanstvenoPodrucje.
        fk = new ForeignKey("fkZnanstvenoPodrucjeZnanstvenoPodrucje", "znanstvenoPodrucje",
                "znanstvenoPodrucjeTerminal", "znanstvenoPodrucje");
        fk.addKeyPair(new KeyPair("sifNadZnanstvenoPodrucje", "sifZnanstvenoPodrucje"));
        addForKey(fk);
    }
}
