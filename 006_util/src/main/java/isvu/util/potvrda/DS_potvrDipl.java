/*
 * Builds the diplomski XML element for a student's completed study. It calls getPotvrDipl with
 * JMBAG, sifVU and paralelniStudij. When a graduation date exists, it appends the final exam,
 * grade and average fields, then a datDiplomiranja block. That block's year, month and day are
 * split out by a second query, which also looks up the month's name in the default language and
 * the configured case. A missing month name is reported into xmlError as a not-described value.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.common.DateZaglavljeWrapper;
import isvu.db.wrapper.stud.PotvrDiplWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource za diplomski tag u postojećem obrascu.</p>
 */

public class DS_potvrDipl extends StudomatDataSource
{
	
	/**
	 * Case code used to pick the grammatical form of the month name in the date query; set from
	 * the template attribute, or "no" when the attribute is empty.
	 */
	private String padezNazMjesecDipl;
	
	public DS_potvrDipl(Element dataSourceElement) throws CustomException
	{
		super(dataSourceElement);
	}

	protected void setMembersFromAttributeValues() throws CustomException
	{
		// A DOM getAttribute on an absent attribute returns the empty string, so a missing
		// attribute and an empty one both fall back to "no".
		padezNazMjesecDipl = datasourceElement.getAttribute("padezNazMjesecDipl");
		if (padezNazMjesecDipl.equals("")) padezNazMjesecDipl  = "no";
	}

	/**
	 * The key ignores padezNazMjesecDipl and is only the datasource name.
	 */
	public String getKey()
	{
		return datasourceName;
	}	

	public Element getDataElement(Element reportTemplateElement,								  
								  Document xmlData,
								  Map notDescribedValuesHashMap,
								  Map unknownValuesHashMap,
								  Map tablesHashMap,								
								  Map columnsHashMap,
								  Map padezHashMap,								
								  Document xmlError,
								  StudomatPotvrda studomatPotvrda)
		throws SQLException, CustomException
	{
		PotvrDiplWrapper rw = new PotvrDiplWrapper();
		// Thirteen output columns bind by position into the wrapper fields, in the order listed;
		// datDiplomiranja, stecenNaslov and tipZavrsStudij come last.
		DbStatement.executeSelectIntoAndRelease( "EXECUTE PROCEDURE getPotvrDipl(" +
				studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
				studomatPotvrda.sifVU.getQuotedFormatted()  + "," +
				studomatPotvrda.paralelniStudij.getQuotedFormatted() + ")",
					new WrapperField[] { rw.nazZavrsIspit, rw.kratOcjenaPism,
					rw.nazOcjenaPism, rw.kratOcjenaUsm, rw.nazOcjenaUsm,
					rw.kratOcjenaUkup, rw.nazOcjenaUkup, rw.ukupProsjek, rw.ukupTezinskiProsjek,
					rw.ocjenaSkala, rw.datDiplomiranja, rw.stecenNaslov, rw.tipZavrsStudij});
		
		Element diplomski = xmlData.createElement("diplomski");
		// Without a graduation date, the element is returned empty, with no grades, titles or date
		// block.
		if(rw.datDiplomiranja.isNull()) {
			return diplomski;
		}
		
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.nazZavrsIspit, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.kratOcjenaPism, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.nazOcjenaPism, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.kratOcjenaUsm, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.nazOcjenaUsm, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.kratOcjenaUkup, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.nazOcjenaUkup, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.ukupProsjek, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.ukupTezinskiProsjek, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.ocjenaSkala, xmlData);
		
		// The array order must match the SELECT list below: year, month, day, then the month name.
		DateZaglavljeWrapper rwDatDiplomiranja = new DateZaglavljeWrapper();
		WrapperField wfields[] = new WrapperField[] { rwDatDiplomiranja.rbrGodina, 
			rwDatDiplomiranja.rbrMjesec, rwDatDiplomiranja.rbrDan, rwDatDiplomiranja.nazMjesec };
		
		// YEAR, MONTH and DAY are computed from the date literal itself. For a date in July,
		// rbrMjesec is 7 and the join picks the July name in the configured case. The OUTER join
		// to nazMjesec lets a row come back with nazMjesec null when no name exists.
		String sel = new StringBuilder()
			.append("SELECT YEAR(").append(rw.datDiplomiranja.getQuotedFormatted()).append(") rbrGodina")
			.append("     , MONTH(").append(rw.datDiplomiranja.getQuotedFormatted()).append(") rbrMjesec")
			.append("     , DAY(").append(rw.datDiplomiranja.getQuotedFormatted()).append(") rbrDan")
			.append("     , nazMjesec")						
			.append(" FROM padezJezik, OUTER nazMjesec ")
			.append(" WHERE padezJezik.oznJezik = getDefaultJezik()")
			.append("   AND rbrMjesec = MONTH(").append(rw.datDiplomiranja.getQuotedFormatted()).append(")")
			.append("   AND padezJezik.oznPadez = nazMjesec.oznPadez")
			.append("   AND padezJezik.oznJezik = nazMjesec.oznJezik")
			.append("   AND padezJezik.oznPadez = '").append(padezNazMjesecDipl).append("'").toString();
		DbStatement.executeSelectIntoAndRelease(sel, wfields);
		// The full date is not part of the select, so it is copied from the first query's result
		// into the date wrapper before being written out.
		rwDatDiplomiranja.datum.setValue(rw.datDiplomiranja.getValue());		
		// Inside datDiplomiranja the order is datum, month, year, day, month name, not the order
		// of the select.
		Element datDiplomiranja = xmlData.createElement("datDiplomiranja");
		diplomski.appendChild(datDiplomiranja);
		DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.datum, xmlData);
		DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.rbrMjesec, xmlData);
		DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.rbrGodina, xmlData);
		DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.rbrDan, xmlData);
		DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.nazMjesec, xmlData);		
		
		// tipZavrsStudij and stecenNaslov are appended after the date block, so they follow
		// datDiplomiranja in the output.
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.tipZavrsStudij, xmlData);
		DataSourceServices.appendChildFromWrapperField(diplomski, rw.stecenNaslov, xmlData);
				
		// A null month name means the OUTER join found no row. The gap is recorded against table
		// mjesec, column nazMjesec, keyed by rbrMjesec with the month number as its value and case
		// code "no". The element itself is still returned complete otherwise.
		if (rwDatDiplomiranja.nazMjesec.isNull())
		{
			String[] keyColumnValues = new String[] { rwDatDiplomiranja.rbrMjesec.getFormatted() };
			DataSourceServices.NotDescribedValue notDescribedValue = 
				new DataSourceServices.NotDescribedValue("mjesec", "nazMjesec", "nazMjesec", "no", 
								new String[] { "rbrMjesec" }, keyColumnValues);
			DataSourceServices.appendNotDescribedValueElement( tablesHashMap, columnsHashMap, 
					padezHashMap,
					xmlError, notDescribedValue, notDescribedValuesHashMap);
		}

		return diplomski;
	}	

}
