package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class PdsTemaTable extends DbTable {

	public PdsTemaTable() {
		setName("pdsTema");
		addDbField(new DbField(1, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(5, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(4, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(1, "paralelniStudij", false, 1, 1, true));
		addDbField(new DbField(1, "potvrdjena", false, 1, 1, true));
		addDbField(new DbField(1, "naslovOdluke", true, 255, 0, true));
		addDbField(new DbField(91, "datumOdluke", false));
		addDbField(new DbField(1, "aktivnaTema", false, 1, 1, true));
		// The key is student, topic code and institution, and child tables reference a topic by
		// these three columns. paralelniStudij stays outside the key but is still required by the
		// study link below.
		addPrimKey("JMBAG");
		addPrimKey("sifPDSTema");
		addPrimKey("sifVU");
		ForeignKey fk = new ForeignKey("fkPdsTemastudStudijVUPDS", 
				"pdsTema", 
				"studStudijVUPDS", "studStudijVUPDS");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
		addForKey(fk);
	}

}
