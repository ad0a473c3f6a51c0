/*
 * Declares studStudijVUPPU with seven columns, a four-column primary key, and foreign keys to
 * studVU, razStudij and dugiRazStudij. StudStudijVUTable references this table over exactly these
 * four key columns.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudStudijVUPPUTable extends DbTable
{
	public StudStudijVUPPUTable()
	{
		setName("studStudijVUPPU");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.SMALLINT,"sifRazStudij",false,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"rbrStudijPPU",false,2,"#0",false));
		addDbField(new DbField(Types.DATE,"datUpisStudijPPU",false));
		addDbField(new DbField(Types.SMALLINT,"akGodinaUpisStudijPPU",true,4,"###0",false));
		addDbField(new DbField(Types.SMALLINT,"brSubvSemPrije",true,4,"#0",false));
		
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("sifRazStudij");
		// Including rbrStudijPPU in the key lets one JMBAG and sifVU pair hold several rows for
		// the same sifRazStudij, told apart by that sequence number.
		addPrimKey("rbrStudijPPU");

		ForeignKey fk = new ForeignKey("fkStudStudijVUPPUStudVU","studStudijVUPPU","studVU","studVU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		addForKey(fk);
		
		// Both razStudij and dugiRazStudij are referenced through the same sifRazStudij column. A
		// value must therefore be present in each referenced table for both constraints to match.
		fk = new ForeignKey("fkStudStudijVUPPURazStudij","studStudijVUPPU","razStudij","razStudij");
		fk.addKeyPair(new KeyPair("sifRazStudij","sifRazStudij"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudStudijVUPPUDugiRazStudij","studStudijVUPPU","dugiRazStudij","dugiRazStudij");
		fk.addKeyPair(new KeyPair("sifRazStudij", "sifRazStudij"));
		addForKey(fk);
	}
}
