/*
 * Describes pdsTema, the topic table that osobaPdsStud, pdsTemaNaslov, pdsTemaPromjena,
 * pdsTemaZnanstvenoPodrucje and pdsZavrsetakStudija reference by JMBAG, sifPDSTema and sifVU. The
 * constructor adds eight columns, that three-column key and one foreign key to studStudijVUPDS.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsTemaTable extends DbTable {

	public PdsTemaTable() {
		setName("pdsTema");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));
		addDbField(new DbField(Types.CHAR, "potvrdjena", false, 1, 1, true));
		addDbField(new DbField(Types.CHAR, "naslovOdluke", true, 255, 0, true));
		addDbField(new DbField(Types.DATE, "datumOdluke", false));
		addDbField(new DbField(Types.CHAR, "aktivnaTema", false, 1, 1, true));
		addPrimKey("JMBAG");
		addPrimKey("sifPDSTema");
		addPrimKey("sifVU");
		// paralelniStudij is part of this reference but not of the primary key. So two topics with
		// different paralelniStudij values still need different sifPDSTema values for the same
		// JMBAG and sifVU.
		ForeignKey fk = new ForeignKey("fkPdsTemastudStudijVUPDS", 
				"pdsTema", 
				"studStudijVUPDS", "studStudijVUPDS");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
		addForKey(fk);
	}

}
