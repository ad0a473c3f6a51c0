package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class ClanRadnoTijeloTable extends DbTable {

	public ClanRadnoTijeloTable() {
		setName("clanRadnoTijelo");
		addDbField(new DbField(4, "sifRadnoTijelo", false, 6, "#####0", false));
		addDbField(new DbField(1, "oznOsoba", false, 5, 1, true));
		addDbField(new DbField(91, "datumOd", false));
		addDbField(new DbField(1, "predsjednikRadnogTijela", false, 1, 1, true));
		addDbField(new DbField(5, "rbrClanRadnoTijelo", false, 1, "#0", false));
		addDbField(new DbField(91, "datumDo", true));
		// The start date is part of the key, so a person can join the same body again later.
		// rbrClanRadnoTijelo and datumDo are not in the key, so neither has to be unique.
		addPrimKey("sifRadnoTijelo");
		addPrimKey("oznOsoba");
		addPrimKey("datumOd");
		ForeignKey fk = new ForeignKey("fkClanRadnoTijeloRadnoTijelo", "clanRadnoTijelo", "radnoTijelo", "radnoTijelo");
		fk.addKeyPair(new KeyPair("sifRadnoTijelo", "sifRadnoTijelo"));
		addForKey(fk);
		// Person codes are checked against the vOsobaPub view.
		fk = new ForeignKey("fkClanRadnoTijeloOsoba", "clanRadnoTijelo", "vOsobaPub", "vOsobaPub");
		fk.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
		addForKey(fk);
	}

}
