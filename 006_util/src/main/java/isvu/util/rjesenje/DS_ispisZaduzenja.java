/*
 * Produces an ispisZaduzenja element with the four values that getPodaciIspisZaduzenja returns for
 * the given JMBAG, sifVU, akGodina, nastGodina and paralelniStudij.
 */
package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.IspisZaduzenjaWrapper;
import isvu.util.DataSourceServices;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_ispisZaduzenja extends PrelazDataSource {

  /**
   * The fields are held by reference and read only when getDataElement runs, so values set on them
   * after construction are the ones used.
   */
  private CharField JMBAG;
  private IntegerField sifVU;
  private CharField paralelniStudij;
  private SmallintField akGodina;
  private SmallintField nastGodina;

  public DS_ispisZaduzenja (String dataSourceName, CharField JMBAG, IntegerField sifVU, CharField paralelniStudij
		  , SmallintField akGodina, SmallintField nastGodina) throws CustomException {
    super(dataSourceName);
    this.JMBAG = JMBAG;
    this.sifVU = sifVU;
    this.paralelniStudij = paralelniStudij;
    this.akGodina = akGodina;
    this.nastGodina = nastGodina;
  }

  /**
   * Procedure arguments follow the order JMBAG, sifVU, akGodina, nastGodina, paralelniStudij. The
   * four result columns fill the wrapper fields in array order. Nothing is reported to xmlError,
   * and the maps are not used.
   */
  @Override
  public Element getDataElement(Document xmlData, Map notDescribedValuesHashMap, Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap, Document xmlError) throws java.sql.SQLException, CustomException {
    
	  IspisZaduzenjaWrapper rw = new IspisZaduzenjaWrapper();

	  DbStatement.executeSelectIntoAndRelease(
			    "EXECUTE PROCEDURE getPodaciIspisZaduzenja(" + JMBAG.getQuotedFormatted()
			    + ", " + sifVU.getQuotedFormatted() 
			    + ", " + akGodina.getQuotedFormatted() 
			    + ", " + nastGodina.getQuotedFormatted() 
			    + ", " + paralelniStudij.getQuotedFormatted() + ")",
	    new WrapperField[] {
	      rw.ziroRacun,
	      rw.model,
	      rw.pozivNaBroj,
	      rw.iznos
	    }
	  );
    
	  // Children are appended in the same order as the columns, one per field.
	  Element ispisZaduzenja = xmlData.createElement("ispisZaduzenja");

	  DataSourceServices.appendChildFromWrapperField(ispisZaduzenja, rw.ziroRacun, xmlData);
	  DataSourceServices.appendChildFromWrapperField(ispisZaduzenja, rw.model, xmlData);
	  DataSourceServices.appendChildFromWrapperField(ispisZaduzenja, rw.pozivNaBroj, xmlData);
	  DataSourceServices.appendChildFromWrapperField(ispisZaduzenja, rw.iznos, xmlData);
    
	  return ispisZaduzenja;
  }

}
