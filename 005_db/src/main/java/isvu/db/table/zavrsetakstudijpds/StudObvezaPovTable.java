/*
 * Describes studObvezaPov, the completion duties of a committee. It is the parent of
 * studObvezaPovOcjena. The constructor sets the name, adds twelve columns, declares a five-column
 * key and then six foreign keys. The key joins a study record (JMBAG, sifVU, paralelniStudij) with
 * a duty category and date, so one study can have several duties distinguished by category or
 * date. The remaining columns attach a working body, topic, time, hall, place text, points and
 * grade to each duty.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Obveze povjerenstva za zavr{etak studija.
 * 
 */
public class StudObvezaPovTable extends DbTable {
	/**
	 * Default constructor.
	 */
	public StudObvezaPovTable() {
		this.setName("studObvezaPov");

		this.addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		this.addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0",
				false));
		this.addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1,
				1, true));
		this.addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze",
				false, 4, "###0", false));
		this.addDbField(new DbField(Types.DATE, "datumObveze", false));
		// sifRadnoTijelo and the columns after it are outside the key. They are filled through the
		// foreign keys further down.
		this.addDbField(new DbField(Types.INTEGER, "sifRadnoTijelo", false, 6,
				"#####0", false));
		this.addDbField(new DbField(Types.SMALLINT, "sifPDSTema", true, 4,
				"###0", false));
		// This field uses a different constructor form from the others: a TIMESTAMP with an
		// "HH:mm" pattern instead of a length and pattern pair.
		this.addDbField(new DbField(Types.TIMESTAMP, "vrijemeObveze", true,
				"HH:mm", 3, 4));
		this.addDbField(new DbField(Types.INTEGER, "sifDvorana", true, 6,
				"#####0", false));
		this.addDbField(new DbField(Types.CHAR, "opisMjestoObveze", true,
				60, 0, true));
		this.addDbField(new DbField(Types.DECIMAL, "osvojeniECTSBodovi", true,
				4, 1, "##0.0", false));
		this.addDbField(new DbField(Types.SMALLINT, "sifOcjena", true, 2, "#0",
				false));

		// Table constraints
		this.addPrimKey("JMBAG");
		// This five-column key is the key that the child tables studObvezaPovOcjena and
		// studObvezaPovPitanjeClana copy and extend.
		this.addPrimKey("sifVU");
		this.addPrimKey("paralelniStudij");
		this.addPrimKey("sifKategorijaObveze");
		this.addPrimKey("datumObveze");

		// Foreign keys

		ForeignKey fkStudObvezaPovKategorijaObveze = new ForeignKey(
				"fkStudObvezaPovKategorijaObveze", "studObvezaPov",
				"kategorijaObveze", "kategorijaObveze");
		fkStudObvezaPovKategorijaObveze.addKeyPair(new KeyPair(
				"sifKategorijaObveze", "sifKategorijaObveze"));
		this.addForKey(fkStudObvezaPovKategorijaObveze);

		// Pairs only the first three key columns. A duty therefore hangs off one studStudijVUPds
		// row, and many duties can share that row.
		ForeignKey fkStudObvezaPovStudStudijVUPds = new ForeignKey(
				"fkStudObvezaPovStudStudijVUPds", "studObvezaPov",
				"studStudijVUPds", "studStudijVUPds");
		fkStudObvezaPovStudStudijVUPds.addKeyPair(new KeyPair("JMBAG",
				"JMBAG"));
		fkStudObvezaPovStudStudijVUPds
				.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fkStudObvezaPovStudStudijVUPds.addKeyPair(new KeyPair(
				"paralelniStudij", "paralelniStudij"));
		this.addForKey(fkStudObvezaPovStudStudijVUPds);

		// The references to radnoTijelo, dvorana and ocjena each pair a single column with the
		// column of the same name in the target table.
		ForeignKey fkStudObvezaPovRadnoTijelo = new ForeignKey(
				"fkStudObvezaPovRadnoTijelo", "studObvezaPov", "radnoTijelo",
				"radnoTijelo");
		fkStudObvezaPovRadnoTijelo.addKeyPair(new KeyPair("sifRadnoTijelo",
				"sifRadnoTijelo"));
		this.addForKey(fkStudObvezaPovRadnoTijelo);

		ForeignKey fkStudObvezaPovDvorana = new ForeignKey(
				"fkStudObvezaPovDvorana", "studObvezaPov", "dvorana", "dvorana");
		fkStudObvezaPovDvorana
				.addKeyPair(new KeyPair("sifDvorana", "sifDvorana"));
		this.addForKey(fkStudObvezaPovDvorana);

		ForeignKey fkStudObvezaPovOcjena = new ForeignKey(
				"fkStudObvezaPovOcjena", "studObvezaPov", "ocjena", "ocjena");
		fkStudObvezaPovOcjena
				.addKeyPair(new KeyPair("sifOcjena", "sifOcjena"));
		this.addForKey(fkStudObvezaPovOcjena);

		// The reference to pdsTema mixes two key columns (JMBAG, sifVU) with the non-key
		// sifPDSTema. The topic used must therefore belong to the same JMBAG and sifVU as the
		// duty.
		ForeignKey fkStudObvezaPovPdsTema = new ForeignKey(
				"fkStudObvezaPovPdsTema", "studObvezaPov", "pdsTema",
				"pdsTema");
		fkStudObvezaPovPdsTema
				.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fkStudObvezaPovPdsTema.addKeyPair(new KeyPair("sifPDSTema",
				"sifPDSTema"));
		fkStudObvezaPovPdsTema
				.addKeyPair(new KeyPair("sifVU", "sifVU"));
		this.addForKey(fkStudObvezaPovPdsTema);
	}
}
