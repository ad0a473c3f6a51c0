package isvu.util.rjesenje;

import hr.fer.zpm.common.CustomException;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Izvor podataka rješenja o prijelazu (RjesenjePrelaz): stvara jedan element dokumenta s
 * podacima. Nazivi koji nedostaju upisuju se u dokument grešaka (DataSourceServices).
 */
public abstract class PrelazDataSource {

	protected String dataSourceName;

	public PrelazDataSource(String dataSourceName) throws CustomException {
		if( dataSourceName == null || dataSourceName.length() == 0 ) {
			throw new CustomException("Izvor podataka rješenja mora imati naziv.");
		}
		this.dataSourceName = dataSourceName;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public abstract Element getDataElement(Document xmlData, Map notDescribedValuesHashMap, Map unknownValuesHashMap,
			Map tablesHashMap, Map columnsHashMap, Map padezHashMap, Document xmlError) throws SQLException, CustomException;
}
