/*
 * Describes vrProgramLL: a two-digit code as the sole primary key and a 255-character name, with
 * the select name vVrProgramLL set alongside the table name.
 */
package isvu.db.table.basic;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

public class VrProgramLLTable extends DbTable {

    public VrProgramLLTable() {
        setName("vrProgramLL");
        setSelectName("vVrProgramLL");
        addDbField(new DbField(java.sql.Types.SMALLINT, "sifVrProgramLL", false, 2, "#0", false));
        addDbField(new DbField(java.sql.Types.CHAR, "nazVrProgramLL", false, 255, 0, false));

        addPrimKey("sifVrProgramLL");
    }

}
