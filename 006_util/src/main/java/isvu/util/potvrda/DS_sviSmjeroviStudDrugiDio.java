/*
 * Turns each row of getSviSmjeroviStudPadezDrugiDio for the student into a smjer element under
 * upisaniSmjeroviDrugiDio. Two attributes, padezNazTipSmjer and padezNazSmjer, must both be
 * present. They are read once when members are set, included in getKey and sent as the procedure's
 * last two arguments. Any row lacking nazSmjer or nazTipSmjer is kept in the output and also
 * reported as a not-described value into xmlError and notDescribedValuesHashMap. A row missing
 * both names yields two reports.
 */
package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.SviSmjeroviStudDrugiDioWrapper;
import isvu.util.DataSourceServices;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS_sviSmjeroviStudDrugiDio extends StudomatDataSource {

	////////////////////////////////////////////////////////////////////////////////
	private String padezNazTipSmjer, padezNazSmjer;
	////////////////////////////////////////////////////////////////////////////////
	public DS_sviSmjeroviStudDrugiDio(Element dataSourceElement) throws CustomException {
		super(dataSourceElement);
	}
	////////////////////////////////////////////////////////////////////////////////
	protected void setMembersFromAttributeValues() throws CustomException {
		// A missing attribute reads as an empty string. If either of the two is empty, a
		// CustomException naming the element stops the setup.
		padezNazTipSmjer = datasourceElement.getAttribute("padezNazTipSmjer");
		padezNazSmjer = datasourceElement.getAttribute("padezNazSmjer");
		if (padezNazTipSmjer.equals("") || padezNazSmjer.equals("")) {
			String name = getDatasourceName(datasourceElement);
			if (padezNazTipSmjer.equals("") || padezNazSmjer.equals("")) {
				throw new CustomException("datasource element " + name +
					" mora imati definirane atribut 'padezNazTipSmjer' i 'padezNazSmjer'");
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////////
	public String getKey() {
		// Example: name X with attributes a and b gives the key X#a#b, so changing either
		// attribute changes the key.
		return datasourceName + "#" + padezNazTipSmjer + "#" + padezNazSmjer;
	}
	////////////////////////////////////////////////////////////////////////////////
	public Element getDataElement(Element reportTemplateElement, Document xmlData, Map notDescribedValuesHashMap,
								Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap,
								Document xmlError, StudomatPotvrda studomatPotvrda) throws SQLException, CustomException {

		// procitaj upisane smjerove studenta (drugi dio)
		SviSmjeroviStudDrugiDioWrapper rw = new SviSmjeroviStudDrugiDioWrapper();
		DbCursor dbc = new DbCursor();
		// The cursor binds six wrapper fields, and every fetchNext below replaces all six with the
		// current row.
		dbc.openAndRelease(
			"EXECUTE PROCEDURE getSviSmjeroviStudPadezDrugiDio(" +
					studomatPotvrda.JMBAG.getQuotedFormatted() + "," +
					studomatPotvrda.sifVU.getQuotedFormatted() + "," +
					studomatPotvrda.paralelniStudij.getQuotedFormatted() + "," +
					"'" + padezNazTipSmjer + "'," +
					"'" + padezNazSmjer + "'" + ")",
			new WrapperField[] {rw.sifSmjer, rw.nazSmjer, rw.sifTipSmjer, rw.nazTipSmjer, rw.rbrIspisGrupa,
				rw.rbrIspisSmjer}
		);

		Element upisaniSmjeroviDrugiDio = xmlData.createElement("upisaniSmjeroviDrugiDio");
		// If the procedure returns no rows, the root element is returned without children.
		while (dbc.fetchNext()) {
			Element smjer = xmlData.createElement("smjer");
			// The smjer element is attached before its children are filled. DOM appends work on an
			// attached node just as on a detached one.
			upisaniSmjeroviDrugiDio.appendChild(smjer);
			DataSourceServices.appendChildFromWrapperField(smjer, rw.sifSmjer, xmlData);
			DataSourceServices.appendChildFromWrapperField(smjer, rw.nazSmjer, xmlData);
			DataSourceServices.appendChildFromWrapperField(smjer, rw.sifTipSmjer, xmlData);
			DataSourceServices.appendChildFromWrapperField(smjer, rw.nazTipSmjer, xmlData);
			// rbrIspisGrupa and rbrIspisSmjer become attributes of smjer rather than child
			// elements.
			DataSourceServices.appendAttributeFromWrapperField(smjer, rw.rbrIspisGrupa);
			DataSourceServices.appendAttributeFromWrapperField(smjer, rw.rbrIspisSmjer);
			// The report uses table smjer with key columns sifVU and sifSmjer. Its key values come
			// from the certificate and the current row.
			if (rw.nazSmjer.isNull()) {
				String keyColumnValues[] = new String[2];
				keyColumnValues[0] = studomatPotvrda.sifVU.getFormatted();
				keyColumnValues[1] = rw.sifSmjer.getFormatted();
				DataSourceServices.NotDescribedValue notDescribedValue =
					new DataSourceServices.NotDescribedValue("smjer", "nazSmjer", "nazSmjer",
						padezNazSmjer, new String[] {"sifVU", "sifSmjer"}, keyColumnValues);
				DataSourceServices.appendNotDescribedValueElement(
					tablesHashMap, columnsHashMap, padezHashMap, xmlError, notDescribedValue,
					notDescribedValuesHashMap
				);
			}
			// The type report is keyed by sifTipSmjer only, so several rows of one type each send
			// the same key values.
			if (rw.nazTipSmjer.isNull()) {
				String keyColumnValues[] = new String[1];
				keyColumnValues[0] = rw.sifTipSmjer.getFormatted();
				DataSourceServices.NotDescribedValue notDescribedValue =
					new DataSourceServices.NotDescribedValue("tipSmjer", "nazTipSmjer", "nazTipSmjer",
						padezNazTipSmjer, new String[] {"sifTipSmjer"}, keyColumnValues);
				DataSourceServices.appendNotDescribedValueElement(
					tablesHashMap, columnsHashMap, padezHashMap, xmlError, notDescribedValue,
					notDescribedValuesHashMap
				);
			}
		}
		// The returned element holds exactly one smjer child per fetched row.
		return upisaniSmjeroviDrugiDio;
	}
	////////////////////////////////////////////////////////////////////////////////
}
