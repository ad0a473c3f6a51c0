/*
 * Builds the paramPotvrdaVU XML element holding the institution's certificate settings. It calls
 * getParamPotvrdaVU with the certificate's sifVU, oznJezik and sifPotvrda. The returned columns
 * are read into fields of two row wrappers. Each field then becomes one child element. The key is
 * the datasource name alone, since the tag takes no attributes.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ParamPotvrdaVUWrapper;
import isvu.db.wrapper.basic.PotvrdaVUWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Datasource za paramPotvrdaVU tag.
 */

public class DS_paramPotvrdaVU extends StudomatDataSource
{
	public DS_paramPotvrdaVU(Element dataSourceElement) throws CustomException
	{
		super(dataSourceElement);
	}

	/**
	 * Nothing is configured from the template element, so every instance with the same name yields
	 * the same key.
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
		// Only the fields of these wrappers are used, as typed holders for the procedure's output;
		// they are never fetched or saved themselves.
		ParamPotvrdaVUWrapper rw = new ParamPotvrdaVUWrapper();
		PotvrdaVUWrapper pw = new PotvrdaVUWrapper();
		
		// The eleven output columns bind by position. Ten come from the parameter wrapper, and the
		// last, koristiSvrhu, is taken from the certificate wrapper, so its slot must stay last
		// unless the procedure's column order changes too.
		DbStatement.executeSelectIntoAndRelease( "EXECUTE PROCEDURE getParamPotvrdaVU (" +
				studomatPotvrda.sifVU.getQuotedFormatted() + "," +
				studomatPotvrda.oznJezik.getQuotedFormatted() + "," +
				studomatPotvrda.sifPotvrda.getQuotedFormatted() + ")",
					new WrapperField[] { rw.naslovPotpisnika, rw.imePotpisnika, rw.potpisUvijekNaDno,
						rw.datotekaSaPotpisom, rw.datotekaSaLogom, rw.logoHeight, rw.ispisECTSbodova,
						rw.ispisNazMjestoUzNazVU, rw.tezinskiProsjekOcjena, rw.prefiksBrojPotvrde,
						pw.koristiSvrhu});
		
		// Children are added in the same order as the select list; each call builds a child
		// element from the given wrapper field and appends it to paramPotvrdaVU.
		Element paramPotvrdaVU = xmlData.createElement("paramPotvrdaVU");
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.naslovPotpisnika, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.imePotpisnika, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.potpisUvijekNaDno, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.datotekaSaPotpisom, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.datotekaSaLogom, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.logoHeight, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.ispisECTSbodova, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.ispisNazMjestoUzNazVU, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.tezinskiProsjekOcjena, xmlData);
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, rw.prefiksBrojPotvrde, xmlData);
		// koristiSvrhu is appended last, after the signatory, logo, ECTS, average and prefix
		// settings.
		DataSourceServices.appendChildFromWrapperField(paramPotvrdaVU, pw.koristiSvrhu, xmlData);

		return paramPotvrdaVU;
	}	

}
