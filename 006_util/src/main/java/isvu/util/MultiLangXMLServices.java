package isvu.util;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;

/**
 * Jezik sesije baze u kojem nazivi (getDefaultJezik) ulaze u višejezične XML dokumente.
 */
public class MultiLangXMLServices {

	private MultiLangXMLServices() {
	}

	/**
	 * Postavlja jezik sesije i vraća jezik koji je bio postavljen prije. Prazan jezik (null)
	 * vraća sesiju na zadani jezik.
	 *
	 * @return dotadašnji jezik sesije
	 */
	public static String setNewLang(String oznJezik) throws SQLException {
		CharField stari = new CharField();
		DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getDefaultJezik()", new WrapperField[] { stari });
		if( oznJezik == null || oznJezik.trim().length() == 0 ) {
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setDefaultJezikDefault()");
		} else {
			CharField novi = CharField.createCharField(oznJezik.trim());
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setDefaultJezik(" + novi.getQuotedFormatted() + ")");
		}
		return stari.isNull() ? null : stari.getString();
	}
}
