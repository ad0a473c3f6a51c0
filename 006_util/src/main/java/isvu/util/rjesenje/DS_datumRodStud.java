/*
 * Produces a datumRodStud element for one birth date. The database splits the date into year,
 * month and day and looks up the month name for padez in the default language. A missing month
 * name is recorded through DataSourceServices as a not-described value.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.common.DateZaglavljeWrapper;
import isvu.util.DataSourceServices;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_datumRodStud extends PrelazDataSource {

  private String padez;
  private DateField datRodStud;

  public DS_datumRodStud(String dataSourceName, String padez, DateField datRodStud) throws CustomException {
    super(dataSourceName);
    this.padez = padez;
    this.datRodStud = datRodStud;
  }

  @Override
  public Element getDataElement(Document xmlData, Map notDescribedValuesHashMap, Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap, Document xmlError) throws CustomException, java.sql.SQLException {
  
	  DateZaglavljeWrapper rw = new DateZaglavljeWrapper();
    
	  WrapperField[] wfields = {
		rw.rbrGodina,
		rw.rbrMjesec,
		rw.rbrDan,
		rw.nazMjesec
	  };
    
	  // OUTER nazMjesec keeps the row when no name exists for that month, language and padez,
	  // leaving nazMjesec null; that case is handled below.
	  String sel =
			  "SELECT YEAR(" + datRodStud.getQuotedFormatted() + ") rbrGodina"
		    + "     , MONTH(" + datRodStud.getQuotedFormatted() + ") rbrMjesec" 
		    + "     , DAY(" + datRodStud.getQuotedFormatted() + ") rbrDan" 
		    + "     , nazMjesec"
		    + " FROM padezJezik, OUTER nazMjesec "
		    + " WHERE padezJezik.oznJezik = getDefaultJezik()" 
		    + "   AND rbrMjesec = MONTH(" + datRodStud.getQuotedFormatted() + ")"
		    + "   AND padezJezik.oznPadez = nazMjesec.oznPadez" 
		    + "   AND padezJezik.oznJezik = nazMjesec.oznJezik" 
		    + "   AND padezJezik.oznPadez = '" + padez + "'";

	    DbStatement.executeSelectIntoAndRelease(sel, wfields);
	    // The query returns only the date parts, so the date itself is copied into rw.datum from
	    // the field given to the constructor.
	    rw.datum.setValue(datRodStud.getValue());

	    // This local hides the datRodStud field; from here on the name means the output element.
	    Element datRodStud = xmlData.createElement("datumRodStud");

	    DataSourceServices.appendChildFromWrapperField(datRodStud, rw.datum, xmlData);
	    
	    DataSourceServices.appendChildFromWrapperField(datRodStud, rw.rbrMjesec, xmlData);
	    DataSourceServices.appendChildFromWrapperField(datRodStud, rw.rbrGodina, xmlData);
	    DataSourceServices.appendChildFromWrapperField(datRodStud, rw.rbrDan, xmlData);
	    DataSourceServices.appendChildFromWrapperField(datRodStud, rw.nazMjesec, xmlData);
    
	    
	    // When no month name was found, the month number is the key value, for example 3 for a
	    // March date. It is reported under mjesec and nazMjesec for this padez.
	    if (rw.nazMjesec.isNull()) {
	      String[] keyColumnValues = new String[1];
	      keyColumnValues[0] = rw.rbrMjesec.getFormatted();
	      DataSourceServices.NotDescribedValue notDescribedValue = new DataSourceServices.NotDescribedValue("mjesec", "nazMjesec", "nazMjesec",
	                                            padez, new String[] {"rbrMjesec"}, keyColumnValues);

	      DataSourceServices.appendNotDescribedValueElement(tablesHashMap, columnsHashMap, padezHashMap, xmlError,
	    		  notDescribedValue, notDescribedValuesHashMap);
	    }
      
	    return datRodStud;
  }
  
}
