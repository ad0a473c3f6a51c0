/*
 * Describes studObvezaPovPitanjeClana, which holds numbered questions from one member for one
 * completion duty, with optional text and a note. The constructor follows the same order as the
 * sibling table classes: name, columns, primary key, then foreign keys. Its key extends the
 * six-column studObvezaPovOcjena key with rbrPitanje, and its single foreign key points back to
 * that table.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

/**
 * Navodi pitanje imenovanog ocjenjuju}eg na pravnom poslu za zavr{etak
 * studija.
 * 
 */
public class StudObvezaPovPitanjeClanaTable extends DbTable {
	/**
	 * Default constructor.
	 */
	public StudObvezaPovPitanjeClanaTable() {
		this.setName("studObvezaPovPitanjeClana");

		this.addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		this.addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0",
				false));
		this.addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1,
				1, true));
		this.addDbField(new DbField(Types.SMALLINT, "sifKategorijaObveze",
				false, 4, "###0", false));
		this.addDbField(new DbField(Types.DATE, "datumObveze", false));
		// The first six columns mirror the studObvezaPovOcjena key exactly, which the foreign key
		// below relies on.
		this.addDbField(new DbField(Types.CHAR, "oznOsoba", false, 5, 1, true));
		this
				.addDbField(new DbField(Types.SMALLINT, "rbrPitanje", false, 2,
						"#0", false));
		this.addDbField(new DbField(Types.VARCHAR, "tekstPitanje", true, 255, 0,
				true));
		this.addDbField(new DbField(Types.VARCHAR, "napomenaPitanje", true,
				255, 0, true));

		// Table constraints
		this.addPrimKey("JMBAG");
		this.addPrimKey("sifVU");
		this.addPrimKey("paralelniStudij");
		this.addPrimKey("sifKategorijaObveze");
		this.addPrimKey("datumObveze");
		this.addPrimKey("oznOsoba");
		// rbrPitanje numbers the questions within one member's duty. A first and a second question
		// for the same oznOsoba share all other key values and differ only here.
		this.addPrimKey("rbrPitanje");

		// Foreign keys

		ForeignKey fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena = new ForeignKey(
				"fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena",
				"studObvezaPovPitanjeClana", "studObvezaPovOcjena",
				"studObvezaPovOcjena");
		// All six key columns of studObvezaPovOcjena are paired. So where the constraint is
		// enforced, a question row can exist only after the grade row for the same member.
		// Questions must then be removed before that grade row is deleted.
		fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.addKeyPair(new KeyPair(
				"JMBAG", "JMBAG"));
		fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.addKeyPair(new KeyPair(
				"sifVU", "sifVU"));
		fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.addKeyPair(new KeyPair(
				"paralelniStudij", "paralelniStudij"));
		fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.addKeyPair(new KeyPair(
				"sifKategorijaObveze", "sifKategorijaObveze"));
		fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.addKeyPair(new KeyPair(
				"datumObveze", "datumObveze"));
		fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena.addKeyPair(new KeyPair(
				"oznOsoba", "oznOsoba"));
		this.addForKey(fkStudObvezaPovPitanjeClanaStudObvezaPovOcjena);
	}
}
