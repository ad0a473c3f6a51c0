/*
 * Declares studentovStudijVU with the same primary key and the same first four foreign keys as
 * studStudijVU, over thirteen columns. It lacks serijskiBrojIndeksa, ispravaTemeljZaUpis,
 * akGodUpisStudNaVrStudij, sifRazStudij and rbrStudijPPU, and accordingly has no references to
 * studStudijVUPPU or dugiRazStudij. Each class builds its own column list, so a change to a shared
 * column definition in StudStudijVUTable must be repeated here.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudentovStudijVUTable extends DbTable
{
	public StudentovStudijVUTable()
	{
		setName("studentovStudijVU");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"paralelniStudij",false,1,1,true));
		addDbField(new DbField(Types.DATE,"datPravaDo",false));
		addDbField(new DbField(Types.CHAR,"oznGlavniStudij",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"razlogPrestanakPrava",true,1,"0",false));
		addDbField(new DbField(Types.CHAR,"oznTipIndeks",false,2,1,true));
		addDbField(new DbField(Types.SMALLINT,"sifPosStat",true,2,"#0",false));
		addDbField(new DbField(Types.CHAR,"koristiPosStat",true,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"akGodinaRazred",true,4,"###0",false));
		addDbField(new DbField(Types.SMALLINT,"rbrRokRazred",true,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"sifSmjerRazred",true,4,"###0",false));
		addDbField(new DbField(Types.INTEGER,"rbrPrijavaRazred",true,10,"#########0",false));
		
		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		
		ForeignKey fk = new ForeignKey("fkStudentovStudijVUStudVU","studentovStudijVU","studVU","studVU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudentovStudijVUTipIndeks","studentovStudijVU","tipIndeks","tipIndeks");
		fk.addKeyPair(new KeyPair("oznTipIndeks","oznTipIndeks"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudentovStudijVUStudPosStat","studentovStudijVU","studPosStat","studPosStat");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("sifPosStat","sifPosStat"));
		addForKey(fk);
		
		// As in studStudijVU, the Razred columns map to rbrPrijava, akGodina, sifSmjer and rbrRok,
		// while sifVU keeps its name.
		fk = new ForeignKey("fkStudentovStudijVURazred","studentovStudijVU","rezultatRazred","rezultatRazred");
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("rbrPrijavaRazred","rbrPrijava"));
		fk.addKeyPair(new KeyPair("akGodinaRazred","akGodina"));
		fk.addKeyPair(new KeyPair("sifSmjerRazred","sifSmjer"));
		fk.addKeyPair(new KeyPair("rbrRokRazred","rbrRok"));
		addForKey(fk);
	}
}
