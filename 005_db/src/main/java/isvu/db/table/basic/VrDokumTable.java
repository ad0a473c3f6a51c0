/*
 * Describes the vrDokum lookup table: a three-digit SMALLINT code, which is the sole primary key,
 * and a 60-character name that ZavrsetakStudijStudTable reaches through sifVrDokum.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

public class VrDokumTable extends DbTable {

    public VrDokumTable() {
        setName("vrDokum");
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifVrDokum", false, 3, "##0", false));
        addDbField(new DbField(java.sql.Types.CHAR, "nazVrDokum", false, 60, 0, false));

        addPrimKey("sifVrDokum");

    }
}
