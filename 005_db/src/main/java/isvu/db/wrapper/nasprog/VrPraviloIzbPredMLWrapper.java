/*
 * Extends VrPraviloIzbPredWrapper with one computed nazML_<n> column for each language row read
 * from the jezik table. Each column is filled by a correlated subquery on nazVrPraviloIzbP, keyed
 * by sifVrPravilo and the language code. setReferences runs the one-time setMLFields before the
 * superclass reference step, using opisVrPravilo as the default language field and
 * NazVrPraviloIzbPWrapper as the language wrapper.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazVrPraviloIzbPWrapper;
import isvu.db.wrapper.basic.VrPraviloIzbPredWrapper;

import java.sql.SQLException;

/** 
  * Wrapper for an ML-Table or ML-View <b>VrPraviloIzbPredMLWrapper</b>.
  */
public class VrPraviloIzbPredMLWrapper extends VrPraviloIzbPredWrapper {

	
	
	
	public VrPraviloIzbPredMLWrapper(){
	}

	public VrPraviloIzbPredMLWrapper(RowWrapperExpandConstraint constraint) {
		super(constraint);
	}

    public void setReferences() {
        // The language fields come first so they exist when the superclass reference step runs;
        // mlFieldsAreSet makes later calls return early.
        setMLFields();
        super.setReferences();
    }

    private void setMLFields() {
        if (mlFieldsAreSet) return;

        prefixList.add("nazML");

        setDefaultLanguageFields(new WrapperField[] {opisVrPravilo});
		setLanguageWrapper(new NazVrPraviloIzbPWrapper(getLanguageWrapperExpandConstraint()));
    
        DbCursor languagesCursor = new DbCursor();
		WrapperField oznJezik = new CharField();
		WrapperField nazJezik = new CharField();

		int languageRow = 0;
        try {
			// When only default language fields are wanted, just the rows with defJezik 'D' are
			// read; otherwise all rows are read in defJezik, then rbr order.
			if (isOnlyDefaultLanguageFields()) languagesCursor.openAndRelease(
				"SELECT oznJezik, nazJezik" +
				"  FROM jezik " +
				" WHERE defJezik = 'D'",
				new WrapperField[] {oznJezik, nazJezik});
			else languagesCursor.openAndRelease(
				"SELECT oznJezik, nazJezik" +
				", rbr, defJezik  FROM jezik " +
				" ORDER BY defJezik, rbr", 
				new WrapperField[] {oznJezik, nazJezik});
            while (languagesCursor.fetchNext()) {
                keysML.add(oznJezik.getString());

                CharField cf;

				// Fields hold up to 20 characters, and two languages give nazML_0 and nazML_1;
				// only index 0 passes false as the seventh argument.
				cf = new CharField(this, prefixList.get(0) + "_" + languageRow, "", "", 
					20, 0, languageRow != 0, true);
				cf.setSqlExpressionSubquery(
					"(SELECT opisVrPravilo" +
					" FROM nazVrPraviloIzbP" +
					" WHERE " + "nazVrPraviloIzbP" + ".sifVrPravilo = --table--.sifVrPravilo" +
					" AND " + "nazVrPraviloIzbP" + ".oznJezik = '" + oznJezik.getFormatted() + "'" +
					")");
				addWrapperField(cf);
				wfieldsML.add(cf);
				cf.setLongName(nazJezik.getString());

				languageRow++;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

		numberOfLanguages = languageRow;
        mlFieldsAreSet = true;
    }

    public VrPraviloIzbPredMLWrapper(String alias) {
        super(alias);
		// The toolkit and connection this instance already holds are passed back through the
		// setter.
		setDatabaseToolkitAndConnection(this.toolkit, this.connection);
    }

}
