/*
 * Produces a diplomski element from getPotvrDipl for one JMBAG, sifVU and paralelniStudij. When
 * datDiplomiranja is null the element is returned empty. Otherwise it receives the result values
 * and a nested datDiplomiranja element with the date split into year, month, day and month name,
 * followed by tipZavrsStudij and stecenNaslov.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.common.DateZaglavljeWrapper;
import isvu.db.wrapper.stud.PotvrDiplWrapper;
import isvu.util.DataSourceServices;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_potvrDipl extends PrelazDataSource {

  private CharField JMBAG;
  private IntegerField sifVU;
  private CharField paralelniStudij;

  public DS_potvrDipl(String dataSourceName, CharField JMBAG, IntegerField sifVU, CharField paralelniStudij) throws CustomException {
      super(dataSourceName);
      this.JMBAG = JMBAG;
      this.sifVU = sifVU;
      this.paralelniStudij = paralelniStudij;
  }

  @Override
  public Element getDataElement(Document xmlData, Map notDescribedValuesHashMap, Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap, Document xmlError) throws java.sql.SQLException, CustomException {
    
	  PotvrDiplWrapper rw = new PotvrDiplWrapper();
    
	  // Thirteen result columns fill the wrapper fields in array order, so this list must match
	  // the procedure's column order.
	  DbStatement.executeSelectIntoAndRelease(
		    "EXECUTE PROCEDURE getPotvrDipl(" + JMBAG.getQuotedFormatted() + "," + sifVU.getQuotedFormatted() 
		    	+ "," + paralelniStudij.getQuotedFormatted() + ")",
	    new WrapperField[] {
    	  rw.nazZavrsIspit,
    	  rw.kratOcjenaPism,
    	  rw.nazOcjenaPism,
    	  rw.kratOcjenaUsm,
    	  rw.nazOcjenaUsm,
    	  rw.kratOcjenaUkup,
    	  rw.nazOcjenaUkup,
    	  rw.ukupProsjek,
    	  rw.ukupTezinskiProsjek,
    	  rw.ocjenaSkala,
    	  rw.datDiplomiranja,
    	  
    	  rw.stecenNaslov,
    	  rw.tipZavrsStudij
	      }
	  );
    
	  Element diplomski = xmlData.createElement("diplomski");
	  
	  // A null datDiplomiranja is the only condition checked here. The caller gets an empty
	  // diplomski element, and no other result value is written even if it is set.
	  if (rw.datDiplomiranja.isNull()) return diplomski;
	  
	  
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
    
	  DateZaglavljeWrapper rwDatDiplomiranja = new DateZaglavljeWrapper();
	  
	  WrapperField[] wfields = {
		rwDatDiplomiranja.rbrGodina,
		rwDatDiplomiranja.rbrMjesec,
		rwDatDiplomiranja.rbrDan,
		rwDatDiplomiranja.nazMjesec
	  };
    
	  // Here the month name is always looked up for padez no; DS_datumRodStud takes padez as a
	  // constructor argument instead.
	  String padez = "no";
	  // Same date split as DS_datumRodStud: YEAR, MONTH and DAY of the literal date, with OUTER
	  // nazMjesec leaving the name null when no row matches.
	  String sel =
			  "SELECT YEAR(" + rw.datDiplomiranja.getQuotedFormatted() + ") rbrGodina"
		    + "     , MONTH(" + rw.datDiplomiranja.getQuotedFormatted() + ") rbrMjesec" 
		    + "     , DAY(" + rw.datDiplomiranja.getQuotedFormatted() + ") rbrDan" 
		    + "     , nazMjesec"
		    + " FROM padezJezik, OUTER nazMjesec "
		    + " WHERE padezJezik.oznJezik = getDefaultJezik()" 
		    + "   AND rbrMjesec = MONTH(" + rw.datDiplomiranja.getQuotedFormatted() + ")"
		    + "   AND padezJezik.oznPadez = nazMjesec.oznPadez" 
		    + "   AND padezJezik.oznJezik = nazMjesec.oznJezik" 
		    + "   AND padezJezik.oznPadez = '" + padez + "'";

	  DbStatement.executeSelectIntoAndRelease(sel, wfields);
	  // The query returns only the date parts, so the date itself is copied in.
	  rwDatDiplomiranja.datum.setValue(rw.datDiplomiranja.getValue());

	  Element datDiplomiranja = xmlData.createElement("datDiplomiranja");
	  // Appended before tipZavrsStudij and stecenNaslov, so in the output it sits between
	  // ocjenaSkala and those two.
	  diplomski.appendChild(datDiplomiranja);

	  DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.datum, xmlData);
	  DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.rbrMjesec, xmlData);
	  DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.rbrGodina, xmlData);
	  DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.rbrDan, xmlData);
	  DataSourceServices.appendChildFromWrapperField(datDiplomiranja, rwDatDiplomiranja.nazMjesec, xmlData);
	  
	  // The output order is tipZavrsStudij then stecenNaslov, the reverse of their order in the
	  // select list.
	  DataSourceServices.appendChildFromWrapperField(diplomski, rw.tipZavrsStudij, xmlData);
	  DataSourceServices.appendChildFromWrapperField(diplomski, rw.stecenNaslov, xmlData);
    
	    
	  // Reported under mjesec and nazMjesec with padez no and the month number as key value, for
	  // example 10 for an October date.
	  if (rwDatDiplomiranja.nazMjesec.isNull()) {
		  String[] keyColumnValues = new String[1];
		  keyColumnValues[0] = rwDatDiplomiranja.rbrMjesec.getFormatted();
		  DataSourceServices.NotDescribedValue notDescribedValue = new DataSourceServices.NotDescribedValue("mjesec", "nazMjesec", "nazMjesec", 
				    "no",
				    new String[] {"rbrMjesec"}, keyColumnValues);
    	
		  DataSourceServices.appendNotDescribedValueElement(tablesHashMap, columnsHashMap, padezHashMap, xmlError, notDescribedValue, notDescribedValuesHashMap);
	  }

	  return diplomski;
  }
  
}
