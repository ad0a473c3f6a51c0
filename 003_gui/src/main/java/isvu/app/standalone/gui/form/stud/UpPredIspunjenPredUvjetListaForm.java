/*
 * Lists UpPredIspunjenPredUvjetWrapper rows in a grid that refuses the standard update, insert and
 * delete actions, and turns selected rows into upPred rows through upisUpPred. For each selected
 * row, from the highest index down, the cursor moves to that row and loads its values.
 * upisUpPredRedak then runs an INSERT into upPred, an optional srediPrethodniUpPred call and a
 * DELETE of the source row, all in one unit of work. The SQL text is built from the wrapper
 * fields, so they must hold the current row before each call. kopUs and kopNeus count outcomes
 * across one run and feed the closing dialog.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.UpPredIspunjenPredUvjetWrapper;

import java.sql.SQLException;

public class UpPredIspunjenPredUvjetListaForm extends GridForm {
	
	/**
	 * This is the same object passed to setWrapper, typed so the SQL in upisUpPredRedak can read
	 * its columns and nested kompIzvPred fields.
	 */
	protected UpPredIspunjenPredUvjetWrapper upPredIspunjenPredUvjet;

	/**
	 * Success count for the current upisUpPred run; it is reset to zero at the start and raised
	 * only after a commit.
	 */
	private int kopUs;
	/**
	 * Failure count for the current run; it is raised once for each row whose statements threw an
	 * SQLException.
	 */
	private int kopNeus;
	
	public UpPredIspunjenPredUvjetListaForm(FormFrame frame) {
		// With no title, this delegates with null.
		this(frame, null);
	}

	public UpPredIspunjenPredUvjetListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

		rwec.setDetachPattern(
				"/upPredIspunjenPredUvjet/upGodSmjer/*|" +
				"/upPredIspunjenPredUvjet/kompIzvPred/izvPred/pred/*|" +
				"/upPredIspunjenPredUvjet/izbGrupa/*|" +
				"/upPredIspunjenPredUvjet/kompIzvPred/izvPred/elUstNast");
		setWrapper(this.upPredIspunjenPredUvjet = new UpPredIspunjenPredUvjetWrapper(rwec));

		// Directions pair with the fields by index, so only oslPolaganja is descending; among rows
		// with equal rbrElUstNastSlusa, a row with "N" sorts before one with "D".
		wrapper.setOrderBy(
				new WrapperField[] {
					upPredIspunjenPredUvjet.rbrElUstNastSlusa,
					upPredIspunjenPredUvjet.oslPolaganja,
					upPredIspunjenPredUvjet.sifIzbGrupa,
					upPredIspunjenPredUvjet.nacUpPred,
					upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.nazPred					
				},
				new String[] {
					"ASC",
					"DESC",
					"ASC",
					"ASC",
					"ASC"
				}
		);
		
		// The fetch list holds the row itself, the joined subject columns shown in the grid, and
		// the izbGrupa, statUpPred and upGodSmjer nodes.
		setFetchFields(new Object[] {
				upPredIspunjenPredUvjet,
				upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.kratPred,
				upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.nazPred,
				upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.polazeSe,
				upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.ulaziProsjek,
				upPredIspunjenPredUvjet.izbGrupa,
				upPredIspunjenPredUvjet.statUpPred,
				upPredIspunjenPredUvjet.upGodSmjer
		});
	}

	public void setDefaultFormFields() {
		FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 4, this);
		addFormField(sifUpGodFF, upPredIspunjenPredUvjet.sifUpGod, false, true);

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, upPredIspunjenPredUvjet.sifVU, false, true);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element ustroja nastave", "", 4, this);
		addFormField(sifSmjerFF, upPredIspunjenPredUvjet.sifSmjer, false, true);

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 4, this);
		addFormField(sifPredFF, upPredIspunjenPredUvjet.sifPred, true, true);

		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, upPredIspunjenPredUvjet.rbrIzvedba, true, true);
		rbrIzvedbaFF.setUpdateEnabled(false);
		
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, upPredIspunjenPredUvjet.rbrKompIzvPred, true, true);

		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica predmeta", "", 4, this);
		addFormField(kratPredFF, upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.kratPred, false, false);

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 12, this);
		addFormField(nazPredFF, upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.nazPred);

		FormField polazePredFF = new TextFormField("F.polazeSe", "Polaže predmet", "", 2, this);
		addFormField(polazePredFF, upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.polazeSe);

		FormField prosjekPredFF = new TextFormField("F.ulaziProsjek", "U prosjek", "", 2, this);
		addFormField(prosjekPredFF, upPredIspunjenPredUvjet.kompIzvPred.izvPred.pred.ulaziProsjek, false, false);
		
		// Stored codes map to the captions by index; "1" is the default and is also the code for
		// which upisUpPredRedak skips srediPrethodniUpPred.
		String[] values = { "1", "2", "3", "4", "5" };
		String[] displayValues = { 
		    "Prvi put",
			"Ponovno zbog pada na ispitu pred povjerenstvom",
			"Ponovo zbog neispunjenja nastavnih obveza",
			"Ponovo na studentov zahtjev",
			"Ponovo zbog nepolaganja predmeta"
			};
		FormField nacUpPredFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.nacUpPred", "Način upisa", "",
				12, values, displayValues, "1", true, this
				);
		
		addFormField(nacUpPredFF, upPredIspunjenPredUvjet.nacUpPred, true, true);
		// The enrolment mode can be neither entered on input nor changed on update.
		nacUpPredFF.setInputEnabled(false);
		nacUpPredFF.setUpdateEnabled(false);

		FormField rbrElUstNastSlusaFF = new TextFormField("F.rbrElUstNastSlusa", "Semestar", "", 2, this);
		addFormField(rbrElUstNastSlusaFF, upPredIspunjenPredUvjet.rbrElUstNastSlusa, true, true);
		rbrElUstNastSlusaFF.setUpdateEnabled(false);

		FormField sifStatUpPredFF = new TextFormField("F.sifStatUpPred", "Status upisanog predmeta", "", 2, this);
		addFormField(sifStatUpPredFF, upPredIspunjenPredUvjet.sifStatUpPred, true, true);
         sifStatUpPredFF.setInputEnabled(false);
         sifStatUpPredFF.setUpdateEnabled(false);
        FormField statUpPredOpisStatUpPredFF = new TextFormField("F.statUpPredOpisStatUpPred", "Opis statusa", "", 30, this);
         addFormField(statUpPredOpisStatUpPredFF, upPredIspunjenPredUvjet.statUpPred.opisStatUpPred);
         
         String[] values2 = { "D", "N" };
 		String[] displayValues2 = { "Da", "Ne" };
 		 // Stored "D"/"N" values display as "Da"/"Ne" and default to "N"; input for this field is
 		 // disabled just below.
 		 ComboBoxFormField oslPolaganjaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                 "F.oslPolaganja", "Oslob.polaganja", "",
                 2, values2, displayValues2, "N", false, this
                 );
          addFormField(oslPolaganjaFF, upPredIspunjenPredUvjet.oslPolaganja, true, true); 
          oslPolaganjaFF.setInputEnabled(false);

          FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 4, this);
          addFormField(sifIzbGrupaFF, upPredIspunjenPredUvjet.sifIzbGrupa);
         FormField izbGrupaNazIzbGrupaFF = new TextFormField("F.izbGrupaNazIzbGrupa", "Naziv izborne grupe", "", 30, this);
         addFormField(izbGrupaNazIzbGrupaFF, upPredIspunjenPredUvjet.izbGrupa.nazIzbGrupa);
         FormField izbGrupaVrPravilaFF = new TextFormField("F.izbGrupaVrPravila", "Pravilo mora biti zadovoljeno u", "od semestara u kojima se grupa pojavljuje u nastavnom programu", 2, this);
         addFormField(izbGrupaVrPravilaFF, upPredIspunjenPredUvjet.izbGrupa.vrPravila, false, false);
	}

	protected boolean isActionPermittedRoot(String action) {
		boolean result;
		
		// The list is read-only: update, insert and delete are not permitted
		if(action.equals("Izmijeni (F9)") || action.equals("Unesi (F8)") || action.equals("Obriši (F3)")) {
			result = false;
		} else {
			result = super.isActionPermittedRoot(action);
		}

		return result;
	}
	
	/**
	 * Processes every selected grid row, then reports totals; with three rows selected and one
	 * failing, the dialog shows 2 successful and 1 unsuccessful. Each row commits or rolls back on
	 * its own, so earlier successes stay if a later row fails.
	 */
	public void upisUpPred() {
		kopNeus = 0;
		kopUs = 0;

		getSelectedRow();
		// The indices refer to the table as shown when the loop starts.
		int[] selected = getTablePanel().getSelectedRows();

		// Highest index first, so a deleted and refetched row never shifts the rows still to come
		for (int i = selected.length - 1; i >= 0; i--) {
			// Positions the cursor on that row before its values are read for the statements
			// below.
			fetchAbsoluteCursorRow(selected[i]);
			cursorFieldsToInputFields();
			upisUpPredRedak();
		}

		MessageDialog.information("Upis predmeta obavljen." +
				"\n\n" +
				"Uspješno    : " + kopUs + "\n" +
				"Neuspješno  : " + kopNeus
		);
	}

	/**
	 * Handles the row currently loaded: on success kopUs grows, and on any SQLException the whole
	 * unit is rolled back and kopNeus grows; the grid is refetched in both cases.
	 */
	private void upisUpPredRedak() {

		frame.setWaitCursor();

		try {
			// Opens the unit of work that commitWork or rollbackWork below closes, so the INSERT,
			// the optional procedure call and the DELETE succeed or fail together.
			beginWork("KOP_GR_NAST_PRED");

			// Copies the row's key and enrolment columns into upPred; a null sifIzbGrupa is
			// written as the empty string literal '' rather than SQL NULL.
			DbStatement.executeUpdateAndRelease(
					"INSERT INTO upPred(sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, " +
					"nacUpPred, rbrElUstNastSlusa, sifStatUpPred, oslPolaganja, sifIzbGrupa, nacinUnosa, zaPraviloPrijenos) VALUES (" +
					upPredIspunjenPredUvjet.sifUpGod.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.sifVU.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.sifSmjer.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.sifPred.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.rbrIzvedba.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.rbrKompIzvPred.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.nacUpPred.getQuotedFormatted() + ", " + 
					upPredIspunjenPredUvjet.rbrElUstNastSlusa.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.sifStatUpPred.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.oslPolaganja.getQuotedFormatted() + ", " +
					(upPredIspunjenPredUvjet.sifIzbGrupa.isNull() ? "''" : upPredIspunjenPredUvjet.sifIzbGrupa.getQuotedFormatted()) + ", " +
					upPredIspunjenPredUvjet.nacinUnosa.getQuotedFormatted() + ", " +
					upPredIspunjenPredUvjet.zaPraviloPrijenos.getQuotedFormatted() + "); "
			);
			
			// Only for enrolments other than the first one ("1")
			if (!upPredIspunjenPredUvjet.nacUpPred.getValue().equals("1")) {
				// The arguments are six of the row's key columns; rbrIzvedba is not passed.
				DbStatement.executeUpdateAndRelease(
						"EXECUTE PROCEDURE srediPrethodniUpPred (" +
						upPredIspunjenPredUvjet.sifUpGod.getQuotedFormatted() + ", " +
						upPredIspunjenPredUvjet.sifVU.getQuotedFormatted() + ", " +
						upPredIspunjenPredUvjet.sifSmjer.getQuotedFormatted() + ", " +
						upPredIspunjenPredUvjet.sifPred.getQuotedFormatted() + ", " +
						upPredIspunjenPredUvjet.rbrKompIzvPred.getQuotedFormatted() + ", " +
						upPredIspunjenPredUvjet.rbrElUstNastSlusa.getQuotedFormatted() + ") "
				);
			}

			// Deletes the source row from upPredIspunjenPredUvjet by the same seven key values
			// that were just inserted into upPred.
			DbStatement.executeUpdateAndRelease(
				"DELETE FROM upPredIspunjenPredUvjet " +
				"WHERE sifUpGod = " + upPredIspunjenPredUvjet.sifUpGod.getQuotedFormatted() +
				"  AND sifVU = " + upPredIspunjenPredUvjet.sifVU.getQuotedFormatted() +
				"  AND sifSmjer = " + upPredIspunjenPredUvjet.sifSmjer.getQuotedFormatted() +
				"  AND sifPred = " + upPredIspunjenPredUvjet.sifPred.getQuotedFormatted() +
				"  AND rbrIzvedba = " + upPredIspunjenPredUvjet.rbrIzvedba.getQuotedFormatted() +
				"  AND rbrKompIzvPred = " + upPredIspunjenPredUvjet.rbrKompIzvPred.getQuotedFormatted() +
				"  AND rbrElUstNastSlusa = " + upPredIspunjenPredUvjet.rbrElUstNastSlusa.getQuotedFormatted() + "; "
			);
			
			commitWork();

			// A row is counted only once the commit has returned without an exception.
			kopUs++;

		} catch (SQLException e) {
			// The wait cursor set above is reset here before the error is shown.
			frame.setDefaultCursor();
			setMessage(e, true);
			try {
				// If the rollback also fails, its message is shown as well, and the row still
				// counts once as a failure.
				rollbackWork();
			} catch (SQLException ex) {
				setMessage(ex);
			}
			kopNeus++;
		}

		// This runs after both outcomes, so the grid reflects any deleted row before the next
		// selected index is fetched.
		refetch(true);
	}    
}
