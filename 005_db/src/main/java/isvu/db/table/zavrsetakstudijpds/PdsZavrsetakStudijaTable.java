/*
 * Describes pdsZavrsetakStudija, with one row per JMBAG, sifVU, paralelniStudij and sifPDSTema.
 * Each row holds the completion kind, submission and promotion dates, final-work kind and
 * promotion place. The constructor adds ten columns, that four-column key and five foreign keys.
 * pdsZavrsetakStudijaStrucniNaziv references this key.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsZavrsetakStudijaTable extends DbTable {

	public PdsZavrsetakStudijaTable() {
		setName("pdsZavrsetakStudija");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(Types.SMALLINT, "sifVrPdsZavrsetakStudija", false, 2, "#0", false));
		addDbField(new DbField(Types.DATE, "datumPredajeNaOcjenu", true));
		addDbField(new DbField(Types.SMALLINT, "sifVrPdsZavrsniRad", true, 2, "#0", false));
		addDbField(new DbField(Types.DATE, "datumPromocije", true));
		addDbField(new DbField(Types.INTEGER, "sifOrgJedPromocije", true, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "opisMjestoPromocije", true, 128, 0, true));
		// Unlike in pdsTema, paralelniStudij is part of this primary key alongside sifPDSTema.
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		addPrimKey("sifPDSTema");
		// This reference and the next share JMBAG and sifVU. So the studStudijVUPDS row and the
		// pdsTema row must belong to the same JMBAG and sifVU.
		ForeignKey fk = new ForeignKey("fkPdsZavrsetakStudijaStudStudijVUPDS",
				"pdsZavrsetakStudija", 
				"studStudijVUPDS",
				"studStudijVUPDS");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
		addForKey(fk);
		fk = new ForeignKey("fkPdsZavrsetakStudijaPdsTema", 
				"pdsZavrsetakStudija", 
				"pdsTema", "pdsTema");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifPDSTema", "sifPDSTema"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		addForKey(fk);
		// The referenced table is named vrPdsZavrsetakStudij, while both sides of the key pair use
		// the column name sifVrPdsZavrsetakStudija.
		fk = new ForeignKey("fkPdsZavrsetakStudijaVrPdsZavrsetakStudij", 
				"pdsZavrsetakStudija", 
				"vrPdsZavrsetakStudij", "vrPdsZavrsetakStudij");
		fk.addKeyPair(new KeyPair("sifVrPdsZavrsetakStudija", "sifVrPdsZavrsetakStudija"));
		addForKey(fk);
		fk = new ForeignKey("fkPdsZavrsetakStudijaVrPdsZavrsniRad", 
				"pdsZavrsetakStudija", 
				"vrPdsZavrsniRad", "vrPdsZavrsniRad");
		fk.addKeyPair(new KeyPair("sifVrPdsZavrsniRad", "sifVrPdsZavrsniRad"));
		addForKey(fk);
		// sifOrgJedPromocije maps to sifOrgJed in orgJed, with this table's column listed first in
		// the KeyPair.
		fk = new ForeignKey("fkPdsZavrsetakStudijaOrgJed", 
				"pdsZavrsetakStudija", 
				"orgJed", "orgJed");
		fk.addKeyPair(new KeyPair("sifOrgJedPromocije", "sifOrgJed"));
		addForKey(fk);
	}

}
