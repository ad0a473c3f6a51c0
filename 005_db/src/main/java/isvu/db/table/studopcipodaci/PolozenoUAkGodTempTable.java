package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;

/**
 * Row layout for the _polozenoUAkGodTemp table. No primary key or foreign key is declared, so
 * nothing here rejects repeated rows or student codes without a matching study record.
 */
public class PolozenoUAkGodTempTable extends DbTable {

	public PolozenoUAkGodTempTable() {
		setName("_polozenoUAkGodTemp");
		addDbField(new DbField(4, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(1, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(1, "paralelniStudij", false, 1, 1, true));
		addDbField(new DbField(4, "akGodina", false, 4, "#0", false));
		addDbField(new DbField(4, "satiUAkGod", false, 4, "#####0", false));
		addDbField(new DbField(4, "predUAkGod", false, 4, "#####0", false));
		addDbField(new DbField(3, "ectsUAkGod", true, 5, 1, "###0.0", false));
		addDbField(new DbField(1, "zaPraviloPrijenos", false, 1, 1, true));
	}

}
