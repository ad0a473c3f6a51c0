/*
 * Describes pdsZavrsetakStudijaStrucniNaziv, which links a pdsZavrsetakStudija row to strucniNaziv
 * codes. Every column is part of the five-column primary key. The first four columns reproduce the
 * pdsZavrsetakStudija key and reference it, and sifStrucniNaziv references strucniNaziv.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsZavrsetakStudijaStrucniNazivTable extends DbTable {

	public PdsZavrsetakStudijaStrucniNazivTable() {
		setName("pdsZavrsetakStudijaStrucniNaziv");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "paralelniStudij", false, 1, 0, true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(Types.INTEGER, "sifStrucniNaziv", false, 4, "###0", false));
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		addPrimKey("sifPDSTema");
		// Adding sifStrucniNaziv to the parent key allows several titles per completion row. For
		// example, two rows can share JMBAG, sifVU, paralelniStudij and sifPDSTema and differ only
		// in sifStrucniNaziv.
		addPrimKey("sifStrucniNaziv");
		// The key pairs follow the parent's primary key order JMBAG, sifVU, paralelniStudij,
		// sifPDSTema, so all four must match one pdsZavrsetakStudija row.
		ForeignKey fk = new ForeignKey("fkPdsZavrsetakStudijaStrucniNazivPdsZavrsetakStudija", 
				"pdsZavrsetakStudijaStrucniNaziv", 
				"pdsZavrsetakStudija", "pdsZavrsetakStudija");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij", "paralelniStudij"));
		fk.addKeyPair(new KeyPair("sifPDSTema", "sifPDSTema"));
		addForKey(fk);
		fk = new ForeignKey("fkPdsZavrsetakStudijaStrucniNazivStrucniNaziv", 
				"pdsZavrsetakStudijaStrucniNaziv", 
				"strucniNaziv", "strucniNaziv");
		fk.addKeyPair(new KeyPair("sifStrucniNaziv", "sifStrucniNaziv"));
		addForKey(fk);
	}

}
