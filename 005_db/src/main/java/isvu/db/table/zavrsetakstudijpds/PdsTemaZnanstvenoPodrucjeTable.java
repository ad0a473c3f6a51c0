/*
 * Describes pdsTemaZnanstvenoPodrucje, a link table pairing pdsTema rows with znanstvenoPodrucje
 * rows. All four columns form the primary key, and each side is covered by its own foreign key.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsTemaZnanstvenoPodrucjeTable extends DbTable {

	public PdsTemaZnanstvenoPodrucjeTable() {
		setName("pdsTemaZnanstvenoPodrucje");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.INTEGER, "sifZnanstvenoPodrucje", false, 5, "####0", false));
		addPrimKey("JMBAG");
		addPrimKey("sifPDSTema");
		addPrimKey("sifVU");
		// Because every column is in the key, a topic can list several areas, but each area only
		// once.
		addPrimKey("sifZnanstvenoPodrucje");
		ForeignKey fk = new ForeignKey("fkPdsTemaZnanstvenoPodrucjePdsTema", 
				"pdsTemaZnanstvenoPodrucje", 
				"pdsTema", "pdsTema");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifPDSTema", "sifPDSTema"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		addForKey(fk);
		// fk is reassigned only after the pdsTema reference was passed to addForKey, so both
		// references are kept.
		fk = new ForeignKey("fkPdsTemaZnanstvenoPodrucjeZnanstvenoPodrucje", 
				"pdsTemaZnanstvenoPodrucje", 
				"znanstvenoPodrucje", "znanstvenoPodrucje");
		fk.addKeyPair(new KeyPair("sifZnanstvenoPodrucje", "sifZnanstvenoPodrucje"));
		addForKey(fk);
	}

}
