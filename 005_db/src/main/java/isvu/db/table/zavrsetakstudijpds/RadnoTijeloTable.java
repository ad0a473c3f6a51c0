package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class RadnoTijeloTable extends DbTable {

	public RadnoTijeloTable() {
		setName("radnoTijelo");
		addDbField(new DbField(DbField.SERIAL, "sifRadnoTijelo", false, 6, "#####0", false));
		addDbField(new DbField(4, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(5, "sifVrRadnoTijelo", false, 4, "###0", false));
		addDbField(new DbField(91, "datumOd", false));
		addDbField(new DbField(5, "sifSmjer", true, 4, "###0", false));
		addDbField(new DbField(12, "opisRadnoTijelo", true, 120, 0, true));
		addDbField(new DbField(91, "datumDo", true));
		// sifRadnoTijelo alone identifies a body, and clanRadnoTijelo references it by this
		// column.
		addPrimKey("sifRadnoTijelo");
		// sifVU is used in both references, so the body type and the smjer must be defined for the
		// body's own institution.
		ForeignKey fk = new ForeignKey("fkRadnoTijeloVrRadnoTijelo", 
				"radnoTijelo", 
				"vrRadnoTijeloVU", "vrRadnoTijeloVU");
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("sifVrRadnoTijelo", "sifVrRadnoTijelo"));
		addForKey(fk);
		fk = new ForeignKey("fkRadnoTijelosmjer", 
				"radnoTijelo", 
				"smjer", "smjer");
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
		addForKey(fk);
	}

}
