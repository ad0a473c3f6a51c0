/*
 * Extends the PonudaIzbGrupa row wrapper with one computed opisML_<n> text column for each
 * language row read from the jezik table, and fills each column by a correlated subquery on
 * ponudaIzbGrupaML. setReferences runs the one-time setMLFields before the superclass reference
 * step. getLanguageWrapperExpandConstraint limits the attached PonudaIzbGrupaMLWrapper by a detach
 * pattern. All three constructors switch padez off.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PonudaIzbGrupaMLWrapper;

import java.sql.SQLException;

/** 
  * Wrapper for an ML-Table or ML-View <b>PonudaIzbGrupaML2</b>.
  */
public class PonudaIzbGrupaML2Wrapper extends PonudaIzbGrupaWrapper {

	
	public PonudaIzbGrupaML2Wrapper() {
	setPadez(false);
}
	
	public PonudaIzbGrupaML2Wrapper(RowWrapperExpandConstraint constraint) {
		super(constraint);
		setPadez(false);
	}
	
	@Override
	public RowWrapperExpandConstraint getLanguageWrapperExpandConstraint() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// setMLFields builds the language wrapper through getLanguageWrapperExpandConstraint(), so
		// this override supplies the pattern used there.
		rwec.setDetachPattern("/ponudaIzbGrupaML/ponudaIzbGrupa/*");
		return rwec;
	}

    /**
     * Bind ML fields to wrapper
     */
    public void setReferences() {
        // The language fields are added first so they exist before the superclass reference step
        // runs; repeated calls do nothing more because setMLFields returns early once
        // mlFieldsAreSet is true.
        setMLFields();
        super.setReferences();
    }

    private void setMLFields() {
        if (mlFieldsAreSet) return;

        prefixList.add("opisML");
        
		setDefaultLanguageFields(new WrapperField[] {opisPravilo});
		setLanguageWrapper(new PonudaIzbGrupaMLWrapper(getLanguageWrapperExpandConstraint()));

        DbCursor languagesCursor = new DbCursor();
		WrapperField oznJezik = new CharField();
		WrapperField nazJezik = new CharField();

		int languageRow = 0;
		try {
			// With only default language fields, just the rows whose defJezik is 'D' are read;
			// otherwise every row is read in defJezik, then rbr order. In both cases only oznJezik
			// and nazJezik are bound.
			if (isOnlyDefaultLanguageFields()) languagesCursor.openAndRelease(
				"SELECT oznJezik, nazJezik" +
				"  FROM jezik " +
				" WHERE defJezik = 'D'", 
				new WrapperField[] {oznJezik, nazJezik});
			else languagesCursor.openAndRelease(
				"SELECT oznJezik, nazJezik, rbr, defJezik" +
				"  FROM jezik " +
				" ORDER BY defJezik, rbr", 
				new WrapperField[] {oznJezik, nazJezik});

            while (languagesCursor.fetchNext()) {
                keysML.add(oznJezik.getString());

                CharField cf;

				// Each name is the first prefixList entry plus the row index, so two languages
				// give opisML_0 and opisML_1, each up to 100 characters; only index 0 passes false
				// as the seventh argument.
				cf = new CharField(this, prefixList.get(0) + "_" + languageRow, 
					"", "", 100, 0, languageRow != 0, true);
				cf.setSqlExpressionSubquery(
					"(SELECT opisPravilo" +
					" FROM ponudaIzbGrupaML" +
					" WHERE ponudaIzbGrupaML.sifNasProgSmjer = --table--.sifNasProgSmjer" +
					" AND ponudaIzbGrupaML.sifIzbGrupa = --table--.sifIzbGrupa" +
					" AND ponudaIzbGrupaML.oznJezik = '" + oznJezik.getFormatted() + "'" +
					")");
				addWrapperField(cf);
				wfieldsML.add(cf);
				cf.setLongName(nazJezik.getString());

				languageRow++;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
		
		// Equals the number of fields built, for example 2 in the two-language case.
		numberOfLanguages = languageRow;
        mlFieldsAreSet = true;
    }

    public PonudaIzbGrupaML2Wrapper(String alias) {
        super(alias);
		// The toolkit and connection this instance already holds are passed back through the
		// setter after the alias constructor.
		setDatabaseToolkitAndConnection(this.toolkit, this.connection);
		setPadez(false);
    }
}
