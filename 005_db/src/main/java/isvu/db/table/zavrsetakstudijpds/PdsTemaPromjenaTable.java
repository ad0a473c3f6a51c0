/*
 * Describes pdsTemaPromjena, a set of request rows against a pdsTema row. Each row carries the
 * request date and number and the decision title and date. The table references pdsTema by its
 * three-column key.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsTemaPromjenaTable extends DbTable {

	public PdsTemaPromjenaTable() {
		setName("pdsTemaPromjena");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.DATE, "datumZahtjeva", false));
		addDbField(new DbField(Types.CHAR, "brojZahtjeva", true, 20, 0, true));
		addDbField(new DbField(Types.VARCHAR, "naslovOdluke", true, 255, 0, false));
		addDbField(new DbField(Types.DATE, "datumOdluke", true));
		addPrimKey("JMBAG");
		addPrimKey("sifPDSTema");
		addPrimKey("sifVU");
		// datumZahtjeva completes the key, so one topic can have many requests but only one per
		// date. A second request on the same day for the same topic would clash with the first.
		addPrimKey("datumZahtjeva");
		ForeignKey fk = new ForeignKey("fkPdsTemaPromjenaPdsTema", 
				"pdsTemaPromjena", 
				"pdsTema", "pdsTema");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifPDSTema", "sifPDSTema"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		addForKey(fk);
	}

}
