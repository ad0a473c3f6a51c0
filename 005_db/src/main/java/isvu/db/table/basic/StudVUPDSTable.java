/*
 * Describes studVUPDS: three columns keyed by JMBAG and sifVU. One reference to studPDS uses JMBAG
 * alone, and one to studVU uses both key columns. StudStudijVUPDSTable references this table over
 * the same two columns.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudVUPDSTable extends DbTable
{
	public StudVUPDSTable()
	{
		setName("studVUPDS");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"nacinStudiranja",false,1,1,true));
		
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		
		ForeignKey fk = new ForeignKey("fkStudVUPDSStudPDS","studVUPDS","studPDS","studPDS");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudVUPDSStudVU","studVUPDS","studVU","studVU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		addForKey(fk);

	}
}
