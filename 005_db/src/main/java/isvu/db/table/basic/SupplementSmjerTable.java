/*
 * Describes supplementSmjer: nineteen mostly text columns, with one row per combination of sifVU,
 * sifSmjer and oznJezik. The first two key columns form the reference to smjer, and oznJezik forms
 * the reference to jezik.
 */
package isvu.db.table.basic;

import java.sql.Types;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.table.DbTable;
import hr.fer.zpm.db.table.ForeignKey;
import hr.fer.zpm.db.table.KeyPair;

public class SupplementSmjerTable extends DbTable
{
	public SupplementSmjerTable()
	{
		setName("supplementSmjer");
		addDbField(new DbField(Types.INTEGER,"sifVU",false,6,"#####0",false));
		addDbField(new DbField(Types.SMALLINT,"sifSmjer",false,4,"###0",false));
		addDbField(new DbField(Types.CHAR,"oznJezik",false,2,-1,true));
		addDbField(new DbField(Types.CHAR, "izdajeInstNaziv", false, 80, 0, true));
		// The LONGVARCHAR columns use the four-argument DbField form with 0 as the last argument.
		// The CHAR columns instead pass a length such as 80 or 300, followed by two more values.
		addDbField(new DbField(Types.LONGVARCHAR, "izdajeInstPravniStatusInst", true, 0));
		addDbField(new DbField(Types.LONGVARCHAR, "izdajeInstPravniStatusStud", true, 0));
		addDbField(new DbField(Types.CHAR, "izvodiInstNaziv", true, 80, 0, true));
		addDbField(new DbField(Types.LONGVARCHAR, "izvodiInstPravniStatusInst", true, 0));
		addDbField(new DbField(Types.LONGVARCHAR, "izvodiInstPravniStatusStud", true, 0));
		addDbField(new DbField(Types.CHAR, "jeziciStudija", false, 80, 0, true));
		addDbField(new DbField(Types.CHAR, "razinaKvalifikacije", false, 120, 0, true));
		addDbField(new DbField(Types.CHAR, "predvidjenoTrajanjeStudija", false, 200, 0, true));
		addDbField(new DbField(Types.CHAR, "potrebnaObrazovnaRazina", false, 300, 0, true));
		addDbField(new DbField(Types.CHAR, "nacinIzvodjenjaStudija", false, 80, 0, true));
		addDbField(new DbField(Types.LONGVARCHAR, "zahtjeviStudija", false, 0));
		addDbField(new DbField(Types.LONGVARCHAR, "sustavOcjenjivanja", false, 0));
		addDbField(new DbField(Types.LONGVARCHAR, "pristupDaljnjemStudiju", false, 0));
		addDbField(new DbField(Types.LONGVARCHAR, "profesionalniStatus", true, 0));
		addDbField(new DbField(Types.LONGVARCHAR, "ostaliIzvori", true, 0));
		
		addPrimKey("sifVU");
		addPrimKey("sifSmjer");
		addPrimKey("oznJezik");
		
		ForeignKey fk = new ForeignKey("fkSupplementSmjerSmjer","supplementSmjer","smjer","smjer");
		fk.addKeyPair(new KeyPair("sifVU","sifVU"));
		fk.addKeyPair(new KeyPair("sifSmjer","sifSmjer"));
		addForKey(fk);
		
		// This reference shares oznJezik with the primary key, so every row's oznJezik must match
		// a row of jezik.
		fk = new ForeignKey("fkSupplementSmjerJezik","supplementSmjer","jezik","jezik");
		fk.addKeyPair(new KeyPair("oznJezik","oznJezik"));
		addForKey(fk);
	}
}
