/*
 * Builds the osvojioECTSUPrethAkGodina XML element for a certificate. It runs the stored procedure
 * osvojioECTSUPrethAkGodina with the certificate's sifVU, JMBAG, paralelniStudij and akGodinaOd
 * values. The two values it reads back become the child elements akGodinaPreth and osvojioECTS. No
 * template attributes are read, so the cache key is the datasource name alone.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource za osvojioECTSUPrethAkGodina tag.
 */

public class DS_osvojioECTSUPrethAkGodina extends StudomatDataSource
{
	public DS_osvojioECTSUPrethAkGodina(Element dataSourceElement) throws CustomException
	{
		super(dataSourceElement);
	}

	/**
	 * There are no attributes to read for this tag, so the body is empty and getKey depends only
	 * on datasourceName.
	 */
	protected void setMembersFromAttributeValues() throws CustomException
	{
	}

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
		// Digits, decimals and the ###.# pattern are set before the select fills the field, so
		// they are in effect when its text is appended below.
		DecimalField osvojioECTS = new DecimalField();
		osvojioECTS.setDigits(4);
		osvojioECTS.setDecimals(1);
		osvojioECTS.setFormat("###.#");
		
		SmallintField akGodinaPreth = new SmallintField();
		
		Element osvojioECTSUPrethAkGodina = xmlData.createElement("osvojioECTSUPrethAkGodina");
		// Output columns bind by position: the first fills akGodinaPreth and the second fills
		// osvojioECTS, so the array order must match the procedure's result order.
		DbStatement.executeSelectIntoAndRelease( "EXECUTE PROCEDURE osvojioECTSUPrethAkGodina (" +
				studomatPotvrda.sifVU.getQuotedFormatted() + "," +
				studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
				studomatPotvrda.paralelniStudij.getQuotedFormatted() + "," +
				studomatPotvrda.akGodinaOd.getQuotedFormatted() + ")",
					new WrapperField[] { akGodinaPreth, osvojioECTS});
		
		// The children are appended in a fixed order, akGodinaPreth then osvojioECTS, each holding
		// the text of its wrapper field.
		Element akGodinaPrethElem = xmlData.createElement("akGodinaPreth");
		osvojioECTSUPrethAkGodina.appendChild(akGodinaPrethElem);
		DataSourceServices.appendTextFromWrapperField(akGodinaPrethElem, akGodinaPreth, xmlData);
		
		Element osvojioECTSElem = xmlData.createElement("osvojioECTS");
		osvojioECTSUPrethAkGodina.appendChild(osvojioECTSElem);
		DataSourceServices.appendTextFromWrapperField(osvojioECTSElem, osvojioECTS, xmlData);
		
		return osvojioECTSUPrethAkGodina;

	}	

}
