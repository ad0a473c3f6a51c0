/*
 * Describes clanRadnoTijelo, which links rows of radnoTijelo to rows of vOsobaPub over a datumOd
 * to datumDo range. The constructor registers six columns, a three-column primary key and two
 * foreign keys, one to radnoTijelo and one to vOsobaPub.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class ClanRadnoTijeloTable extends DbTable {

	public ClanRadnoTijeloTable() {
		setName("clanRadnoTijelo");
		addDbField(new DbField(Types.INTEGER, "sifRadnoTijelo", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
		addDbField(new DbField(Types.DATE, "datumOd", false));
		addDbField(new DbField(Types.CHAR, "predsjednikRadnogTijela", false, 1, 1, true));
		addDbField(new DbField(Types.SMALLINT, "rbrClanRadnoTijelo", false, 1, "#0", false));
		addDbField(new DbField(Types.DATE, "datumDo", true));
		// The key is sifRadnoTijelo, oznOsoba and datumOd, so the same oznOsoba can appear in the
		// same radnoTijelo more than once only with a different datumOd.
		addPrimKey("sifRadnoTijelo");
		addPrimKey("oznOsoba");
		addPrimKey("datumOd");
		ForeignKey fk = new ForeignKey("fkClanRadnoTijeloRadnoTijelo", "clanRadnoTijelo", "radnoTijelo", "radnoTijelo");
		fk.addKeyPair(new KeyPair("sifRadnoTijelo", "sifRadnoTijelo"));
		addForKey(fk);
		// fk is reused here, but the first ForeignKey was already handed to addForKey, so
		// reassigning it loses nothing.
		fk = new ForeignKey("fkClanRadnoTijeloOsoba", "clanRadnoTijelo", "vOsobaPub", "vOsobaPub");
		fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
		addForKey(fk);
	}

}
