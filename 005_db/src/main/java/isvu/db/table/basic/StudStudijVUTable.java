/*
 * Describes studStudijVU: eighteen columns keyed by JMBAG, sifVU and paralelniStudij, plus six
 * foreign keys. Beyond the key columns, groups of columns each back one reference. The Razred
 * columns point into rezultatRazred, sifRazStudij and rbrStudijPPU point into studStudijVUPPU and
 * dugiRazStudij, and sifPosStat points into studPosStat together with the key columns.
 * StudStudijVUPDSTable references this table over all three key columns.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudStudijVUTable extends DbTable
{
	public StudStudijVUTable()
	{
		setName("studStudijVU");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"paralelniStudij",false,1,1,true));
		addDbField(new DbField(Types.DATE,"datPravaDo",false));
		addDbField(new DbField(Types.CHAR,"oznGlavniStudij",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"razlogPrestanakPrava",true,1,"0",false));
		addDbField(new DbField(Types.CHAR,"oznTipIndeks",false,2,1,true));
		addDbField(new DbField(Types.CHAR,"serijskiBrojIndeksa",true,20,0,true));
		addDbField(new DbField(Types.CHAR,"ispravaTemeljZaUpis",true,120,0,true));
		addDbField(new DbField(Types.SMALLINT,"sifPosStat",true,2,"#0",false));
		addDbField(new DbField(Types.CHAR,"koristiPosStat",true,1,1,true));
		addDbField(new DbField(Types.SMALLINT, "akGodUpisStudNaVrStudij",true,4,"###0",false));
		addDbField(new DbField(Types.SMALLINT,"sifRazStudij",true,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"rbrStudijPPU",true,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"akGodinaRazred",true,4,"###0",false));
		addDbField(new DbField(Types.SMALLINT,"rbrRokRazred",true,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"sifSmjerRazred",true,4,"###0",false));
		addDbField(new DbField(Types.INTEGER,"rbrPrijavaRazred",true,10,"#########0",false));
		
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		
		ForeignKey fk = new ForeignKey("fkStudStudijVUStudVU","studStudijVU","studVU","studVU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudStudijVUTipIndeks","studStudijVU","tipIndeks","tipIndeks");
		fk.addKeyPair(new KeyPair("oznTipIndeks","oznTipIndeks"));
		addForKey(fk);
		
		// This reference reuses the key columns JMBAG and sifVU, so the referenced studPosStat row
		// must belong to the same JMBAG and sifVU as this row.
		fk = new ForeignKey("fkStudStudijVUStudPosStat","studStudijVU","studPosStat","studPosStat");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("sifPosStat","sifPosStat"));
		addForKey(fk);
		
		// Four of the five pairs rename: rbrPrijavaRazred maps to rbrPrijava, akGodinaRazred to
		// akGodina, sifSmjerRazred to sifSmjer and rbrRokRazred to rbrRok. Only sifVU keeps its
		// name.
		fk = new ForeignKey("fkStudStudijVURazred","studStudijVU","rezultatRazred","rezultatRazred");
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("rbrPrijavaRazred","rbrPrijava"));
		fk.addKeyPair(new KeyPair("akGodinaRazred","akGodina"));
		fk.addKeyPair(new KeyPair("sifSmjerRazred","sifSmjer"));
		fk.addKeyPair(new KeyPair("rbrRokRazred","rbrRok"));
		addForKey(fk);
		
		// Pairs JMBAG and sifVU with sifRazStudij and rbrStudijPPU, matching the four-column
		// primary key declared in StudStudijVUPPUTable. The referenced row must therefore share
		// this row's JMBAG and sifVU.
		fk = new ForeignKey("fkStudStudijVUStudStudijVUPPU","studStudijVU","studStudijVUPPU","studStudijVUPPU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("sifRazStudij","sifRazStudij"));
		fk.addKeyPair(new KeyPair("rbrStudijPPU","rbrStudijPPU"));
		addForKey(fk);
		
		// sifRazStudij is referenced twice, once directly here and once inside the studStudijVUPPU
		// key above.
		fk = new ForeignKey("fkStudStudijVUDugiRazStudij","studStudijVU","dugiRazStudij","dugiRazStudij");
		fk.addKeyPair(new KeyPair("sifRazStudij", "sifRazStudij"));
		addForKey(fk);
	}
}
