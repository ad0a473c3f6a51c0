/*
 * Describes osobaPdsStud, which ties a studVUPDS row (JMBAG, sifVU) to a vOsobaPub row holding a
 * duznost code from datumOd. The constructor adds nine columns, a five-column primary key and four
 * foreign keys. JMBAG and sifVU take part in both the studVUPDS reference and the pdsTema
 * reference. So any referenced pdsTema row must belong to the same JMBAG and sifVU as the
 * studVUPDS row.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class OsobaPdsStudTable extends DbTable {

	public OsobaPdsStudTable() {
		setName("osobaPdsStud");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.SMALLINT, "sifDuznost", false, 3, "##0", false));
		addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));		
		addDbField(new DbField(Types.DATE, "datumOd", false));
		addDbField(new DbField(Types.CHAR, "brojOdluke", true, 20, 0, true));
		addDbField(new DbField(Types.DATE, "datumDo", true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", true, 4, "###0", false));
		addDbField(new DbField(Types.CHAR, "potvrdjen", false, 1, 1, true));
		// With a five-column key, one oznOsoba can hold the same sifDuznost for the same JMBAG and
		// sifVU more than once only when datumOd differs.
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("sifDuznost");
		addPrimKey("oznOsoba");
		addPrimKey("datumOd");
		ForeignKey fk = new ForeignKey("fkOsobaPdsStudStudVUPDS", 
				"osobaPdsStud", 
				"studVUPDS", "studVUPDS");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		addForKey(fk);
		fk = new ForeignKey("fkOsobaPdsStudDuznost", 
				"osobaPdsStud", 
				"duznost", "duznost");
		fk.addKeyPair(new KeyPair("sifDuznost", "sifDuznost"));
		addForKey(fk);
		fk = new ForeignKey("fkOsobaPdsStudOsoba", 
				"osobaPdsStud", 
				"vOsobaPub", "vOsobaPub");
		fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
		addForKey(fk);	
		// The three key pairs follow the pdsTema key order JMBAG, sifPDSTema, sifVU. sifPDSTema is
		// the only one of them that is not part of this table's primary key.
		fk = new ForeignKey("fkOsobaPdsStudPdsTema", 
				"osobaPdsStud", 
				"pdsTema", "pdsTema");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifPDSTema", "sifPDSTema"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		addForKey(fk);	
	}

}
