/*
 * Reads the name of the student's study level for the padez attribute and returns it as the text
 * of a nazivRazineStudija element. padez is checked once when members are set. It is then reused
 * both in getKey and as the last argument of getRazStudijPadez.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_razinaStudija extends StudomatDataSource {

	////////////////////////////////////////////////////////////////////////////////
	private String padez;
	////////////////////////////////////////////////////////////////////////////////
	public DS_razinaStudija(Element dataSourceElement) throws CustomException {
		super(dataSourceElement);
	}
	////////////////////////////////////////////////////////////////////////////////
	protected void setMembersFromAttributeValues() throws CustomException {
		// DOM getAttribute yields an empty string for a missing attribute, so the single equals
		// check rejects both a missing and an empty padez.
		padez = datasourceElement.getAttribute("padez");
		if (padez.equals("")) {
			throw new CustomException("datasource element " + datasourceName +
				" mora imati definiran atribut 'padez'");
		}
	}
	////////////////////////////////////////////////////////////////////////////////
	public String getKey() {
		// Sources with the same name but a different padez, for example X#a and X#b, get distinct
		// keys.
		return datasourceName + "#" + padez;
	}
	////////////////////////////////////////////////////////////////////////////////
	public Element getDataElement(Element reportTemplateElement, Document xmlData, Map notDescribedValuesHashMap,
								Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap,
								Document xmlError, StudomatPotvrda studomatPotvrda) throws SQLException, CustomException {

		// procitaj naziv razine studija
		CharField nazRazStudij = new CharField();
		// The three StudomatPotvrda values are quoted by getQuotedFormatted. padez is wrapped in
		// quotes by hand.
		DbStatement.executeSelectIntoAndRelease(
			"EXECUTE PROCEDURE getRazStudijPadez (" +
				studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
				studomatPotvrda.sifVU.getQuotedFormatted() + "," +
				studomatPotvrda.paralelniStudij.getQuotedFormatted() + "," +
				"'" + padez + "')",
			new WrapperField[] {nazRazStudij}
		);
		
		// obradi rezultate
		Element nazivRazineStudija = xmlData.createElement("nazivRazineStudija");
		// The name becomes text of the element itself rather than a named child, so the result has
		// no nested elements.
		DataSourceServices.appendTextFromWrapperField(nazivRazineStudija, nazRazStudij, xmlData);
		return nazivRazineStudija;
	}
	////////////////////////////////////////////////////////////////////////////////
}
