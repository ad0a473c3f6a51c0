/*
 * Describes the studObvezaPovOcjena table: one grade per assessing person for a completion duty.
 * The constructor registers the table name, then the columns, then the primary key, then the
 * foreign keys. Its key is the five-column key of studObvezaPov plus oznOsoba, so each duty row
 * can have several of these rows, one for each oznOsoba. studObvezaPovPitanjeClana in turn
 * references this table's six-column key.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Navodi ocjenu za svakog ocjenjuju}eg na pravnom poslu za zavr{etak studija.
 * 
 */
public class StudObvezaPovOcjenaTable extends DbTable {
	/**
	 * Default constructor.
	 */
	public StudObvezaPovOcjenaTable() {
		this.setName("studObvezaPovOcjena");

		// The first five columns repeat the studObvezaPov key in the same order, so the foreign
		// key below can pair them one to one.
		this.addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		this.addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0",
				false));
		this.addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1,
				1, true));
		this.addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze",
				false, 4, "###0", false));
		this.addDbField(new DbField(Types.DATE, "datumObveze", false));
		this.addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
		this.addDbField(new DbField(Types.SMALLINT, "sifOcjena", true, 2,
				"#0", false));

		// Table constraints
		this.addPrimKey("JMBAG");
		// With oznOsoba added, the key allows one grade row per person per duty. Two rows for the
		// same JMBAG, sifVU, paralelniStudij, sifKategorijaObveze and datumObveze differ only in
		// oznOsoba.
		this.addPrimKey("sifVU");
		this.addPrimKey("paralelniStudij");
		this.addPrimKey("sifKategorijaObveze");
		this.addPrimKey("datumObveze");
		this.addPrimKey("oznOsoba");

		// Foreign keys

		ForeignKey fkStudObvezaPovOcjenaStudObvezaPov = new ForeignKey(
				"fkStudObvezaPovOcjenaStudObvezaPov", "studObvezaPovOcjena",
				"studObvezaPov", "studObvezaPov");
		// Pairs only the five duty columns. oznOsoba is left out because studObvezaPov has no such
		// column, so a grade row needs an existing duty row with the same five values.
		fkStudObvezaPovOcjenaStudObvezaPov
				.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fkStudObvezaPovOcjenaStudObvezaPov
				.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fkStudObvezaPovOcjenaStudObvezaPov.addKeyPair(new KeyPair(
				"paralelniStudij", "paralelniStudij"));
		fkStudObvezaPovOcjenaStudObvezaPov.addKeyPair(new KeyPair(
				"sifKategorijaObveze", "sifKategorijaObveze"));
		fkStudObvezaPovOcjenaStudObvezaPov.addKeyPair(new KeyPair("datumObveze",
				"datumObveze"));
		this.addForKey(fkStudObvezaPovOcjenaStudObvezaPov);

		ForeignKey fkStudObvezaPovOcjenaOsoba = new ForeignKey(
				"fkStudObvezaPovOcjenaOsoba", "studObvezaPovOcjena",
				"vOsobaPub", "vOsobaPub");
		// oznOsoba is checked against vOsobaPub, a separate reference from the key link above.
		fkStudObvezaPovOcjenaOsoba
				.addKeyPair(new KeyPair("oznOsoba", "oznOsoba"));
		this.addForKey(fkStudObvezaPovOcjenaOsoba);

		ForeignKey fkStudObvezaPovOcjenaOcjena = new ForeignKey(
				"fkStudObvezaPovOcjenaOcjena", "studObvezaPovOcjena", "ocjena",
				"ocjena");
		// sifOcjena is the only column outside the key, and it references ocjena.
		fkStudObvezaPovOcjenaOcjena.addKeyPair(new KeyPair("sifOcjena",
				"sifOcjena"));
		this.addForKey(fkStudObvezaPovOcjenaOcjena);
	}
}
