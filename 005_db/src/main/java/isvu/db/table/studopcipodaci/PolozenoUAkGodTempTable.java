/*
 * Describes the temporary table _polozenoUAkGodTemp to the DbTable framework. The constructor sets
 * the name and registers eight columns in order. Unlike the other tables here, it declares no
 * primary key and no foreign key, so no uniqueness and no reference is described for these rows.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

import java.sql.Types;

public class PolozenoUAkGodTempTable extends DbTable {

	public PolozenoUAkGodTempTable() {
		setName("_polozenoUAkGodTemp");
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));
		addDbField(new DbField(Types.INTEGER, "akGodina", false, 4, "#0", false));
		addDbField(new DbField(Types.INTEGER, "satiUAkGod", false, 4, "#####0", false));
		addDbField(new DbField(Types.INTEGER, "predUAkGod", false, 4, "#####0", false));
		// ectsUAkGod is the only DECIMAL column and the only column in this table built with true
		// as its third argument.
		addDbField(new DbField(Types.DECIMAL, "ectsUAkGod", true, 5, 1, "###0.0", false));
		addDbField(new DbField(Types.CHAR, "zaPraviloPrijenos", false, 1, 1, true));
	}

}
