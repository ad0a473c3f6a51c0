/*
 * Extends SmjerWrapper with three extra small-integer fields and one computed nazML_<n> name
 * column for each language row read from the jezik table; each name column is filled by a
 * correlated subquery on nazSmjer. The main constructor adds the extra fields, builds the language
 * fields, and then runs the reference setup and default ordering. The convenience constructors
 * delegate to it with the alias smjer or a given one, then switch padez on.
 * fillUnboundWrapperFields derives akGodinaOd2 and akGodinaDo2 as the next value after akGodinaOd
 * and akGodinaDo.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazSmjerWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data wrapper za pregled koji vraća podatke iz isvu baze za zadani studij u definiranoj akademskoj godini
 * na sljedeći način:<br>
 * <ul>
 * <li> sifVU - studij
 * <li> sifSmjer - identifikator smjera
 * <li> akGodinaOd2 - akGodinaOd + 1
 * <li> akGodinaDo2 - akGodinaDo + 1
 * <li> zavECTSOdAkGodina2 - skip, ne treba u ovom kontekstu
 * <li> nazML - naziv smjera na svim jezicima
 * </ul>
 * 
 */
public class SmjerMLWrapper extends SmjerWrapper {

	public SmallintField akGodinaOd2;

	public SmallintField akGodinaDo2;

	public SmallintField zavECTSOdAkGodina2;

	public CharField nazML_0;
	
		public SmjerMLWrapper(String alias, RowWrapper parentWrapper,
				DatabaseToolkit toolkit, Connection connection,
				RowWrapperExpandConstraint constraint) {
			super(alias, parentWrapper, toolkit, connection, constraint);
			//
			// check for parent
			//
			setChildWrapper(parentWrapper);
			//
			// define wrapper fields
			//
			this.akGodinaOd2 = new SmallintField(this, "akGodinaOd2", "", "",
					"###0", 1, false, true);
			addWrapperField(this.akGodinaOd2);
			this.akGodinaDo2 = new SmallintField(this, "akGodinaDo2", "", "",
					"###0", 1, false, true);
			addWrapperField(this.akGodinaDo2);
			this.zavECTSOdAkGodina2 = new SmallintField(this,
					"zavECTSOdAkGodina2", "", "", "###0", 1, false, true);
			addWrapperField(this.zavECTSOdAkGodina2);
			// Called directly so the language fields exist before setReferences; the call inside
			// setReferences then returns at once because mlFieldsAreSet is already true.
			this.setMLFields();
			//
			// determine reference wrapper field and apply propertyManager
			//
			this.setReferences();

			this.setDefaultOrderBy();
		}

		/**
		 * Fill one-associated virtual wrapper fields with adequate values.
		 */
		public void fillUnboundWrapperFields() throws SQLException {
			// Each derived value is set only when its source is not null; an akGodinaOd of 7 and
			// an akGodinaDo of 9 give 8 and 10. This method does not fill zavECTSOdAkGodina2.
			if (!this.akGodinaOd.isNull())
				this.akGodinaOd2.setValue(this.akGodinaOd.getIntValue() + 1);
			if (!this.akGodinaDo.isNull())
				this.akGodinaDo2.setValue(this.akGodinaDo.getIntValue() + 1);
		}
		
		public void setReferences() {
			// The language fields are ensured before the superclass reference step, whether the
			// constructor or a later caller reaches this first.
			setMLFields();
			super.setReferences();
		}

		private void setMLFields() {
			// The flag keeps the language fields, keys and prefix from being added a second time.
			if (mlFieldsAreSet) {
				return;
			}

			prefixList.add("nazML");

	        setDefaultLanguageFields(new WrapperField[] {nazSmjer});
	        setLanguageWrapper(new NazSmjerWrapper(getLanguageWrapperExpandConstraint()));
	        
	        DbCursor languagesCursor = new DbCursor();
	        WrapperField oznJezik = new CharField();
	        WrapperField nazJezik = new CharField();

	        int languageRow = 0;
	        try {
				// When only default language fields are wanted, just the rows with defJezik 'D'
				// are read; otherwise all rows are read in defJezik, then rbr order, with only
				// oznJezik and nazJezik bound.
				if (isOnlyDefaultLanguageFields())
					languagesCursor.openAndRelease("SELECT oznJezik, "
							+ "nazJezik  FROM jezik "
							+ " WHERE defJezik = 'D'", new WrapperField[] { oznJezik,
							nazJezik });
				else
					languagesCursor.openAndRelease("SELECT oznJezik, "
							+ "nazJezik, rbr, defJezik  FROM jezik "
							+ " ORDER BY defJezik, rbr",
							new WrapperField[] { oznJezik, nazJezik });
				while (languagesCursor.fetchNext()) {
					keysML.add(oznJezik.getString());
					CharField cf;
					// The names come from the first prefixList entry plus the row index (nazML_0,
					// nazML_1 and so on), each up to 240 characters; only index 0 passes false as
					// the seventh argument.
					cf = new CharField(this, prefixList.get(0) + "_" + languageRow, "",
							"", 240, 0, languageRow != 0, true);
					// The subquery picks the nazSmjer row that matches the outer row on sifVU and
					// sifSmjer, the fetched language code, and oznPadez 'no'.
					cf.setSqlExpressionSubquery("(SELECT nazSmjer"
							+ " FROM nazSmjer" + " WHERE " + "nazSmjer" + "."
							+ "sifVU = --table--.sifVU AND "
							+ "nazSmjer" + "." + "sifSmjer = --table--."
							+ "sifSmjer AND " + "nazSmjer" + "."
							+ "oznJezik = '" + oznJezik.getFormatted()
							+ "'" + " AND nazSmjer.oznPadez = 'no') ");
					addWrapperField(cf);
					wfieldsML.add(cf);
					cf.setLongName(nazJezik.getString());
					languageRow++;
	            }
	        } catch (SQLException e) {
	            throw new RuntimeException(e);
	        }
			// Equals the rows fetched, so reading only the default language gives 1.
			numberOfLanguages = languageRow;
			mlFieldsAreSet = true;
		}
		
		public SmjerMLWrapper(String alias) {
			this(alias, null, null, null, null);
			// Padez is switched on only in these convenience constructors, after the main
			// constructor has finished; the main constructor itself never calls setPadez.
			setPadez(true);
		}

		public SmjerMLWrapper(RowWrapperExpandConstraint constraint) {
			this("smjer", null, null, null, constraint);
			setPadez(true);
		}

		public SmjerMLWrapper() {
			this("smjer", null, null, null, null);
			setPadez(true);
		}

		public SmjerMLWrapper(DatabaseToolkit toolkit, Connection connection) {
			this("smjer", null, toolkit, connection, null);
			setPadez(true);
		}

		public SmjerMLWrapper(DatabaseToolkit toolkit, Connection connection,
				RowWrapperExpandConstraint constraint) {
			this("smjer", null, toolkit, connection, constraint);
			setPadez(true);
		}

}
