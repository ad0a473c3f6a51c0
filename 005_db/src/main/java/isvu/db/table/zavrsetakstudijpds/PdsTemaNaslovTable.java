/*
 * Describes pdsTemaNaslov, which holds a naslovTema title and sazetakTema text per pdsTema row and
 * language code. The constructor registers six columns, a four-column primary key and foreign keys
 * to jezik and pdsTema.
 */
package isvu.db.table.zavrsetakstudijpds;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

import java.sql.Types;

public class PdsTemaNaslovTable extends DbTable {

	public PdsTemaNaslovTable() {
		setName("pdsTemaNaslov");
		addDbField(new DbField(Types.CHAR, "JMBAG", false, 10, 0, true));
		addDbField(new DbField(Types.SMALLINT, "sifPDSTema", false, 4, "###0", false));
		addDbField(new DbField(Types.INTEGER, "sifVU", false, 6, "#####0", false));
		addDbField(new DbField(Types.CHAR, "oznJezik", false, 2, -1, true));
		addDbField(new DbField(Types.VARCHAR, "naslovTema", false, 255, 0, false));
		addDbField(new DbField(Types.LONGVARCHAR, "sazetakTema", true, 0));
		addPrimKey("JMBAG");
		addPrimKey("sifPDSTema");
		addPrimKey("sifVU");
		// Adding oznJezik to the pdsTema key allows one row per topic per language code. For
		// example, a topic titled in two languages has two rows that differ only in oznJezik.
		addPrimKey("oznJezik");
		ForeignKey fk = new ForeignKey("fkPdsTemaNaslovJezik", 
				"pdsTemaNaslov", 
				"jezik", "jezik");
		fk.addKeyPair(new KeyPair("oznJezik", "oznJezik"));
		addForKey(fk);
		// References pdsTema by its full three-column key, listed in the same order as pdsTema
		// declares its primary key.
		fk = new ForeignKey("fkPdsTemaNaslovPdsTema", 
				"pdsTemaNaslov", 
				"pdsTema", "pdsTema");
		fk.addKeyPair(new KeyPair("JMBAG", "JMBAG"));
		fk.addKeyPair(new KeyPair("sifPDSTema", "sifPDSTema"));
		fk.addKeyPair(new KeyPair("sifVU", "sifVU"));
		addForKey(fk);	
	}

}
