/*
 * Describes one table's schema to the DbTable base class: its name, ten columns, a seven-column
 * composite primary key and two foreign keys. All of it is registered in the constructor, so the
 * description is complete as soon as the object exists. The foreign keys draw only on primary-key
 * columns.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class StudPeriodBoravakIzvanMatVUTable extends DbTable
{
	public StudPeriodBoravakIzvanMatVUTable()
	{
		setName("studPeriodBoravakIzvanMatVU");
		addDbField(new DbField(Types.CHAR, "JMBAG",false,10,0,false));
		addDbField(new DbField(Types.INTEGER, "sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.CHAR,"paralelniStudij",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"rbrBoravak",false,2,"#0",false));
		addDbField(new DbField(Types.SMALLINT,"akGodina",false,4,"###0",false));
		addDbField(new DbField(Types.CHAR,"oznElUstNast",false,1,1,true));
		addDbField(new DbField(Types.SMALLINT,"rbrElustNast",false,2,"#0",false));
		addDbField(new DbField(Types.CHAR,"izvanSemestra",false,1,0,false));
		addDbField(new DbField(Types.DATE,"datumOd",true));
		addDbField(new DbField(Types.DATE,"datumDo",true));

		addPrimKey("JMBAG");
		addPrimKey("sifVU");
		addPrimKey("paralelniStudij");
		addPrimKey("rbrBoravak");
		addPrimKey("akGodina");
		addPrimKey("oznElUstNast");
		addPrimKey("rbrElustNast");
		
		// This key covers only the first four primary-key columns, so several rows of this table,
		// differing in akGodina, oznElUstNast or rbrElustNast, can point to one
		// studBoravakIzvanMatVU row.
		ForeignKey fk = new ForeignKey("fkStudPeriodBoravakIzvanMatVUStudBoravak","studPeriodBoravakIzvanMatVU","studBoravakIzvanMatVU","studBoravakIzvanMatVU");
		fk.addKeyPair(new KeyPair("JMBAG","JMBAG"));
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("paralelniStudij","paralelniStudij"));
		fk.addKeyPair(new KeyPair("rbrBoravak","rbrBoravak"));
		addForKey(fk);
		
		fk = new ForeignKey("fkStudBoravakIzvanMatVUREUN","studPeriodBoravakIzvanMatVU","rbrElUstNast","rbrElUstNast");
		// The second pair maps the local column rbrElustNast to a column named rbr, so the two
		// sides differ in name. Renaming either column means editing this pair as well.
		fk.addKeyPair(new KeyPair("oznElUstNast","oznElUstNast"));
		fk.addKeyPair(new KeyPair("rbrElustNast","rbr"));
		addForKey(fk);
		
	}
}
