/*
 * Describes radnoTijelo, whose sifRadnoTijelo key is what clanRadnoTijelo references. The
 * constructor adds seven columns, the one-column key and two foreign keys. Both foreign keys
 * include sifVU.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class RadnoTijeloTable extends DbTable {

	public RadnoTijeloTable() {
		setName("radnoTijelo");
		// The key column uses DbField.SERIAL where every other column in these tables uses a
		// java.sql.Types constant.
		addDbField(new DbField(DbField.SERIAL, "sifRadnoTijelo", false, 6, "#####0", false));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.SMALLINT, "sifVrRadnoTijelo", false, 4, "###0", false));
		addDbField(new DbField(Types.DATE, "datumOd", false));
		addDbField(new DbField(Types.SMALLINT, "sifSmjer", true, 4, "###0", false));
		addDbField(new DbField(Types.VARCHAR, "opisRadnoTijelo", true, 120, 0, true));
		addDbField(new DbField(Types.DATE, "datumDo", true));
		addPrimKey("sifRadnoTijelo");
		// vrRadnoTijeloVU is matched on the pair sifVU and sifVrRadnoTijelo, not on
		// sifVrRadnoTijelo alone.
		ForeignKey fk = new ForeignKey("fkRadnoTijeloVrRadnoTijelo", 
				"radnoTijelo", 
				"vrRadnoTijeloVU", "vrRadnoTijeloVU");
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("sifVrRadnoTijelo", "sifVrRadnoTijelo"));
		addForKey(fk);
		// sifVU is shared with the previous reference, so the vrRadnoTijeloVU row and the smjer
		// row must both belong to the same sifVU.
		fk = new ForeignKey("fkRadnoTijelosmjer", 
				"radnoTijelo", 
				"smjer", "smjer");
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("sifSmjer", "sifSmjer"));
		addForKey(fk);
	}

}
