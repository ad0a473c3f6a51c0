/*
 * Describes studStudijVUPDS: four columns keyed by JMBAG, sifVU and paralelniStudij. One foreign
 * key links to studStudijVU over the full key, and another links to studVUPDS over JMBAG and sifVU
 * only.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudStudijVUPDSTable extends DbTable
{
	public StudStudijVUPDSTable()
	{
		setName("studStudijVUPDS");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"paralelniStudij",false,1,0,true));
		addDbField(new DbField(Types.CHAR,"izvanStudija",false,1,1,true));
		
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");

		ForeignKey fk = new ForeignKey("fkStudStudijVUPDSStudStudijVU","studStudijVUPDS","studStudijVU","studStudijVU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij","paralelniStudij"));
		addForKey(fk);
		
		// Using two of the three key columns lets several rows, one per paralelniStudij value,
		// refer to the same studVUPDS row.
		fk = new ForeignKey("fkStudStduijVUPDSStudVUPDS","studStudijVUPDS","studVUPDS","studVUPDS");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		addForKey(fk);
	}
}
