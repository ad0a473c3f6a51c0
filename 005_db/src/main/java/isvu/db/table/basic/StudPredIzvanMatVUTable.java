/*
 * Builds the schema description of studPredIzvanMatVU: sixteen columns, an eight-column primary
 * key and four foreign keys to studLA, kompIzvPred, upPred and smjer. The primary key is the
 * seven-column key also used by studPeriodBoravakIzvanMatVU, followed by sifPred. Columns
 * sifUpGod, sifSmjer and rbrElUstNastSlusa are registered with true as the third DbField argument,
 * unlike every key column. They feed the upPred and smjer references.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudPredIzvanMatVUTable extends DbTable
{
	public StudPredIzvanMatVUTable()
	{
		setName("studPredIzvanMatVU");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,true));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"paralelniStudij",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"rbrBoravak",false,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"akGodina",false,4,"###0",false));
		addDbField(new DbField(Types.CHAR,"oznElUstNast",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"rbrElustNast",false,2,"#0",false));
		addDbField(new DbField(Types.INTEGER,"sifOrgJedLA",false,6,"#####0",false));
		addDbField(new DbField(Types.INTEGER,"sifPred",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"statusPred",false,1,1,true));
		addDbField(new DbField(Types.CHAR,"izvanNastAktivnost",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"rbrIzvedba",false,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"rbrKompIzvPred",false,2,"#0",false));
		addDbField(new DbField(Types.INTEGER,"sifUpGod",true,8,"#####0",false));
		addDbField(new DbField(Types.SMALLINT,"sifSmjer",true,4,"###0",false));
		addDbField(new DbField(Types.SMALLINT,"rbrElUstNastSlusa",true,2,"#0",false));

		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		addPrimKey("rbrBoravak");
		addPrimKey("akGodina");
		addPrimKey("oznElUstNast");
		addPrimKey("rbrElustNast");
		// Adding sifPred to the key lets one combination of the seven leading columns hold several
		// rows, one per sifPred value.
		addPrimKey("sifPred");
		
		// This reference reuses all seven leading primary-key columns and adds sifOrgJedLA, which
		// is not part of this table's primary key.
		ForeignKey fk = new ForeignKey("fkStudPredIzvanMatVUStudLA","studPredIzvanMatVU","studLA","studLA");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij","paralelniStudij"));
		fk.addKeyPair(new KeyPair("rbrBoravak","rbrBoravak"));
		fk.addKeyPair(new KeyPair("akGodina","akGodina"));
		fk.addKeyPair(new KeyPair("oznElUstNast","oznElUstNast"));
		fk.addKeyPair(new KeyPair("rbrElustNast","rbrElustNast"));
		fk.addKeyPair(new KeyPair("sifOrgJedLA","sifOrgJedLA"));
		addForKey(fk);
		
		// Links to kompIzvPred through sifPred together with rbrIzvedba and rbrKompIzvPred. The
		// last two columns lie outside the primary key.
		fk = new ForeignKey("fkStudPredIzvanMatVUKIP","studPredIzvanMatVU","kompIzvPred","kompIzvPred");
		fk.addKeyPair(new KeyPair("sifPred","sifPred"));
		fk.addKeyPair(new KeyPair("rbrIzvedba","rbrIzvedba"));
		fk.addKeyPair(new KeyPair("rbrKompIzvPred","rbrKompIzvPred"));
		addForKey(fk);
		
		// This key mixes the key columns sifVU and sifPred with sifUpGod, sifSmjer, rbrKompIzvPred
		// and rbrElUstNastSlusa. It shares sifVU and sifSmjer with the smjer reference below, so
		// changing either column affects both constraints.
		fk = new ForeignKey("fkStudPredIzvanMatVUUpPred","studPredIzvanMatVU","upPred","upPred");
		fk.addKeyPair(new KeyPair("sifUpGod","sifUpGod"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("sifSmjer","sifSmjer"));
		fk.addKeyPair(new KeyPair("sifPred","sifPred"));
		fk.addKeyPair(new KeyPair("rbrKompIzvPred","rbrKompIzvPred"));
		fk.addKeyPair(new KeyPair("rbrElUstNastSlusa","rbrElUstNastSlusa"));
		addForKey(fk);		
		
		fk = new ForeignKey("fkStudPredIzvanMatVUSmjer","studPredIzvanMatVU","smjer","smjer");
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("sifSmjer","sifSmjer"));
		addForKey(fk);			
	}
}
