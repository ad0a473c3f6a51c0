package isvu.util.potvrda;

import hr.fer.zpm.common.CustomException;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Izvor podataka potvrde (element <code>&lt;datasource name="..."/&gt;</code> predloška):
 * StudomatPotvrda učitava klasu DS_&lt;name&gt; i zamjenjuje element predloška elementom
 * koji ona stvori. Podklasa čita dodatne atribute elementa u
 * {@link #setMembersFromAttributeValues()}; izvori istog ključa ({@link #getKey()}) dijele
 * jedan stvoreni element.
 */
public abstract class StudomatDataSource {

	private static final String NAME_ATTRIBUTE = "name";

	protected Element datasourceElement;

	protected String datasourceName;

	public StudomatDataSource(Element datasourceElement) throws CustomException {
		this.datasourceElement = datasourceElement;
		this.datasourceName = getDatasourceName(datasourceElement);
		setMembersFromAttributeValues();
	}

	/**
	 * @return naziv izvora podataka (atribut name)
	 * @throws CustomException ako element nema naziv
	 */
	public static String getDatasourceName(Element datasourceElement) throws CustomException {
		String name = datasourceElement.getAttribute(NAME_ATTRIBUTE);
		if( name == null || name.trim().length() == 0 ) {
			throw new CustomException("datasource element mora imati definiran atribut '" + NAME_ATTRIBUTE + "'");
		}
		return name.trim();
	}

	/**
	 * Čita atribute elementa izvora podataka; poziva se iz konstruktora.
	 */
	protected void setMembersFromAttributeValues() throws CustomException {
	}

	/**
	 * @return ključ po kojem izvori podataka dijele stvoreni element
	 */
	public String getKey() {
		return datasourceName;
	}

	/**
	 * Stvara element s podacima u dokumentu xmlData. Nazivi koji nedostaju upisuju se u xmlError
	 * (DataSourceServices) umjesto da se baci iznimka.
	 */
	public abstract Element getDataElement(Element reportTemplateElement, Document xmlData, Map notDescribedValuesHashMap,
			Map unknownValuesHashMap, Map tablesHashMap, Map columnsHashMap, Map padezHashMap, Document xmlError,
			StudomatPotvrda studomatPotvrda) throws SQLException, CustomException;
}
