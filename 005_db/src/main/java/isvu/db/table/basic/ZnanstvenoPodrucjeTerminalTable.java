/*
 * Describes a second definition of the znanstvenoPodrucje table under the manager name
 * znanstvenoPodrucjeTerminal, with the same seven fields and primary key as
 * ZnanstvenoPodrucjeTable. That class's back-reference foreign key names this definition as its
 * target.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class ZnanstvenoPodrucjeTerminalTable extends DbTable {

    public ZnanstvenoPodrucjeTerminalTable() {
        setName("znanstvenoPodrucje");
        setDbManagerName("znanstvenoPodrucjeTerminal");
        // isTerminalTableFor is an inherited field, assigned directly to the table name this
        // definition shares.
        isTerminalTableFor = "znanstvenoPodrucje";
        addDbField(new DbField(DbField.SERIAL, "sifZnanstvenoPodrucje", false, 5, "####0", false));
        addDbField(new DbField(java.sql.Types.CHAR, "oznZnanstvenoPodrucje", false, 10, 0, true));
        addDbField(new DbField(java.sql.Types.CHAR, "nazZnanstvenoPodrucje", false, 120, 0, true));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifVrZnanstvenoPodrucje", false, 2, "#0", false));
        addDbField(new DbField(java.sql.Types.INTEGER, "sifNadZnanstvenoPodrucje", true, 5, "####0", false));
        addDbField(new DbField(Types.DATE, "vrijediOd", false));
        addDbField(new DbField(Types.DATE, "vrijediDo", true));

        addPrimKey("sifZnanstvenoPodrucje");

        // Only the vrZnanstvenoPodrucje key is registered here: unlike ZnanstvenoPodrucjeTable, no
        // key on sifNadZnanstvenoPodrucje is added.
        ForeignKey fk = new ForeignKey("fkZnanstvenoPodrucjeVrZnanstvenoPodrucje", "znanstvenoPodrucje",
                "vrZnanstvenoPodrucje", "vrZnanstvenoPodrucje");
        fk.addKeyPair(new KeyPair("sifVrZnanstvenoPodrucje", "sifVrZnanstvenoPodrucje"));
        addForKey(fk);
    }
}
