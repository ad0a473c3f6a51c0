/*
 * Describes vStudOpciPodaci as a one-column table. Its primary key, sifUpGod, is also a foreign
 * key into upisGodine on the column of the same name. So each upisGodine key can appear at most
 * once here.
 */
package isvu.db.table.studopcipodaci;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class StudOpciPodaciTable extends DbTable {

	public StudOpciPodaciTable() {
		setName("vStudOpciPodaci");
		addDbField(new DbField(Types.INTEGER, "sifUpGod", false, 8, "#####0", false));
		addPrimKey("sifUpGod");
		ForeignKey fk = new ForeignKey("fkStudOpciPodaciUpGod", 
				"vStudOpciPodaci", 
				"upisGodine", "upisGodine");
		fk.addKeyPair(new KeyPair("sifUpGod", "sifUpGod"));
		addForKey(fk);
	}

}
