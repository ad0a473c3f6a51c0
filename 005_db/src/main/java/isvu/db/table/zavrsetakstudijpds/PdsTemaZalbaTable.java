/*
 * Describes pdsTemaZalba, with request and decision details for the studObvezaPov row it points
 * at. The constructor registers eleven columns and a five-column primary key equal to the
 * studObvezaPov reference. It adds two more foreign keys whose local column names differ from the
 * referenced ones.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsTemaZalbaTable extends DbTable {

	public PdsTemaZalbaTable() {
		setName("pdsTemaZalba");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 1, true));
		addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze", false, 4, "###0", false));
		addDbField(new DbField(Types.DATE, "datumObveze", false));
		addDbField(new DbField(Types.DATE, "datumZalbe", false));
		addDbField(new DbField(Types.CHAR, "brojZalbe", true, 20, 0, true));
		addDbField(new DbField(Types.VARCHAR, "naslovOdluke", true, 255, 0, false));
		addDbField(new DbField(Types.DATE, "datumOdluke", true));
		addDbField(new DbField(Types.CHAR, "oznOsobaOdluka", true, 5, 1, true));
		addDbField(new DbField(Types.SMALLINT, "sifDuznostOsobaOdluka", true, 3, "##0", false));
		// The primary key repeats the studObvezaPov key pairs exactly, so each studObvezaPov row
		// can have at most one row here.
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		addPrimKey("sifKategorijaObveze");
		addPrimKey("datumObveze");
		ForeignKey fk = new ForeignKey("fkPdsTemaZalbaStudObvezaPov",
				"pdsTemaZalba", 
				"studObvezaPov",
				"studObvezaPov");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
		fk.addKeyPair(new KeyPair("sifKategorijaObveze", "sifKategorijaObveze"));
		fk.addKeyPair(new KeyPair("datumObveze", "datumObveze"));
		addForKey(fk);
		// KeyPair takes this table's column first and the referenced column second, so
		// oznOsobaOdluka here matches oznOsoba in vOsobaPub.
		fk = new ForeignKey("fkPdsTemaZalbaOsoba",
				"pdsTemaZalba", 
				"vOsobaPub",
				"vOsobaPub");
		fk.addKeyPair(new KeyPair("oznOsobaOdluka", "oznOsoba"));
		addForKey(fk);
		// Likewise, sifDuznostOsobaOdluka maps to sifDuznost in duznost. Renaming either side must
		// keep the pair in this order.
		fk = new ForeignKey("fkPdsTemaZalbaDuznost",
				"pdsTemaZalba", 
				"duznost",
				"duznost");
		fk.addKeyPair(new KeyPair("sifDuznostOsobaOdluka", "sifDuznost"));
		addForKey(fk);
	}

}
