/*
 * Declares studVUOP with six columns keyed by JMBAG and sifVU, plus two foreign keys: one over
 * JMBAG alone and one over sifVU alone.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudVUOPTable extends DbTable
{
	public StudVUOPTable()
	{
		setName("studVUOP");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"mbrStudStari",true,12,0,true));
		addDbField(new DbField(Types.DATE,"datIspis",true));
		addDbField(new DbField(Types.CHAR,"eMailStud",true,100,-1,true));
		addDbField(new DbField(Types.CHAR,"emailAktivan",false,1,1,true));
		
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		
		ForeignKey fk = new ForeignKey("fkStudVUOPStud","studVU","studOP","stud");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudVUOPOrgJed","studVU","orgJed","orgJed");
		// The local column sifVU maps to sifOrgJed on the other side of this key, so the two names
		// differ across the pair.
		fk.addKeyPair(new KeyPair("sifVU","sifOrgJed"));
		addForKey(fk);
	}
}
