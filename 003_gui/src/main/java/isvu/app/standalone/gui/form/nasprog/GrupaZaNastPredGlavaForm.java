/*
 * Edits the single header row of grupaZaNastPredGlava, bound to a wrapper that also pulls in
 * orgJed, kompIzvPred and the pred chain for display-only name fields. The institution code and
 * name come from Globals, and the current academic year is looked up for that institution before a
 * query or insert starts. While the user types, the form fills in missing ordinal fields from the
 * database and checks the entered semester. Before an insert it checks the row with a stored
 * procedure. After a commit it starts an insert in the "grupaZaNastPred2Lista" grid of the same
 * frame.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.nasprog.GrupaZaNastPredGlavaWrapper;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

public class GrupaZaNastPredGlavaForm extends FreeForm {
	protected GrupaZaNastPredGlavaWrapper grupaZaNastPredGlava;

	public GrupaZaNastPredGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();

		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The name fields bound below read through orgJed and
		// kompIzvPredAkGod/kompIzvPred/izvPred/pred, so each of those paths must stay in this
		// pattern.
		rwec
				.setAttachPattern("/grupaZaNastPredGlava/kompIzvPred|/grupaZaNastPredGlava/orgJed|/grupaZaNastPredGlava/kompIzvPredAkGod/kompIzvPred/izvPred/pred");
		grupaZaNastPredGlava = new GrupaZaNastPredGlavaWrapper(rwec);
		setWrapper(grupaZaNastPredGlava);
		// The field and direction arrays pair by position and both hold six entries; only akGodina
		// sorts descending, so the newest year lists first within an institution.
		grupaZaNastPredGlava.setOrderBy(new WrapperField[] {
				grupaZaNastPredGlava.sifVU, grupaZaNastPredGlava.akGodina,
				grupaZaNastPredGlava.rbrElUstNast,
				grupaZaNastPredGlava.sifPred, grupaZaNastPredGlava.rbrIzvedba,
				grupaZaNastPredGlava.rbrKompIzvPred }, new String[] { "ASC",
				"DESC", "ASC", "ASC", "ASC", "ASC" });
	}

	public void setDefaultFormFields() {
		// The "F.*" names given here are the keys that getFormField looks up in the methods below,
		// so renaming one means changing those lookups too.
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te",
				"", 5, this);
		addFormField(sifVUFF, grupaZaNastPredGlava.sifVU);
		sifVUFF.setDefaultToolTip("\u0160ifra");

		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 41, this);
		addFormField(nazVUFF, grupaZaNastPredGlava.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		nazVUFF.setUserDefinedReportLongName("Naziv");
		simpleLayoutAddNewline();

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 5,
				this);
		addFormField(sifPredFF, grupaZaNastPredGlava.sifPred);
		sifPredFF.setDefaultToolTip("\u0160ifra");

		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 30, this);
		addFormField(nazPredFF,
				grupaZaNastPredGlava.kompIzvPredAkGod.kompIzvPred.izvPred.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv");

		FormField kratPredFF = new TextFormField("F.kratPred", "", "", 10, this);
		addFormField(kratPredFF,
				grupaZaNastPredGlava.kompIzvPredAkGod.kompIzvPred.izvPred.pred.kratPred);
		kratPredFF.setDefaultToolTip("Kratica");

		simpleLayoutAddNewline();
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "",
				2, this);
		addFormField(rbrIzvedbaFF, grupaZaNastPredGlava.rbrIzvedba);
		rbrIzvedbaFF
				.setDefaultToolTip("<html>Redni broj <br>izvedbe predmeta");

		simpleLayoutAddSpaces(-1);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred",
				"Komponenta", "", 2, this);
		addFormField(rbrKompIzvPredFF, grupaZaNastPredGlava.rbrKompIzvPred);
		rbrKompIzvPredFF
				.setDefaultToolTip("<html>Redni broj komponente <br> izvedbe predmeta");

		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast",
				"Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, grupaZaNastPredGlava.rbrElUstNast);
		rbrElUstNastFF
				.setDefaultToolTip("<html>Redni broj semestra <br> unutar akademske godine");
		FormField opisRbrSemestarFF = new TextFormField("F.opisRbrSemestar",
				"", "", 6, this);
		addFormField(opisRbrSemestarFF, grupaZaNastPredGlava.opisRbrSemestar);
		opisRbrSemestarFF
				.setDefaultToolTip("<html>Naziv semestra <br> unutar akademske godine");
		opisRbrSemestarFF.setUserDefinedReportLongName("Semestar");

		simpleLayoutAddSpaces(-1);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "/",
				5, this);
		addFormField(akGodinaFF, grupaZaNastPredGlava.akGodina);

		simpleLayoutAddSpaces(-1);
		FormField akGodina2FF = new TextFormField("F.akGodina2", "", "", 5, this);
		addFormField(akGodina2FF, grupaZaNastPredGlava.akGodina2);
		// akGodina2 has no input role of its own: afterFieldInput and beforeInsert keep it at
		// akGodina + 1, so the report shows the pair as year / next year.
		akGodina2FF.setUserDefinedReportLongName("/");

		simpleLayoutAddNewline();

	}

	public void beforeQuery() {

		// sifVU is set first because the year lookup below reads the institution code back from
		// this field's wrapper value.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		
		int godina=IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue());
		setValue(getFormField("F.akGodina"),godina);		
		
		// Focus skips the prefilled institution and year and starts at the course code.
		moveFocus(getFormField("F.sifPred"));
	}
	
	public void beforeInsert() {
		// The check on the orgJed node is turned off while beforeQuery fills in the institution,
		// and turned back on once akGodina2 is set.
		disableCheckAreaNode("/grupaZaNastPredGlava/orgJed");
		int godina=IsvuFunctions.getAktAkGodina(getFormField("F.sifVU").getWrapperField().getIntValue());

		beforeQuery();
		// beforeQuery does not set the second year, so it is derived here; for example, a current
		// year of 2023 gives 2024.
		setValue(getFormField("F.akGodina2"),godina+1);
		enableCheckAreaNode("/grupaZaNastPredGlava/orgJed");
	}

	protected boolean isActionPermittedRoot(String actionName) {
		String[] izmbriTrue = {"Izmijeni (F9)", "Obri\u0161i (F3)"};
		Vector izmbriTrueAkcije = new Vector(Arrays.asList(izmbriTrue));

		// Updating and deleting the header are refused by matching the exact action labels; any
		// other action falls through to the parent rule.
		if (izmbriTrueAkcije.indexOf(actionName) != -1) return false;
		return super.isActionPermittedRoot(actionName);
	}
	
	public void confirmInsert(boolean asNew){
		if (defaultAfterInsertCheck()) {
			if (defaultAfterInsertPreCommit()) {
				try {
					commitWork();
				} catch (SQLException e) {
					setMessage(e);
					focusToFirstField();
					frame.setDefaultCursor();
					return;
				}
				
				// After a successful commit, the form shows only the inserted row, as record 1 of
				// 1, in the data state.
				counter.setPos(1);
				counter.setMax(1);
				setNavigation(1, 1);
				fsa.setState(Fsa.PODACI);
				setMessage("Zapis je upisan u tablicu.");

				maskForView();
				refresh();
				
				// The inserted row's values are saved as the wrapper's query strings, so a later
				// refresh works against this row.
				formToQbeStrings();
				wrapper.saveMFQbeStrings();
				
				frame.permitClosing();
				fireFormEvent(1, 1202, -2);
				
				
				focusToFirstField();
				defaultAfterInsertPostCommit();
			}
			else{
				afterInsertPreCommitFailed();
			}
		}
	}
	
	
	/**
	 * After the header is saved, the detail grid is put straight into insert mode with focus on
	 * its F.oznVrNast field, so entry goes on in the list.
	 */
	public void afterInsertPostCommit(){
		frame.getForm("grupaZaNastPred2Lista").executeAction("Unesi (F8)");
		moveFocus(((GridForm)frame.getForm("grupaZaNastPred2Lista")).getFormField("F.oznVrNast"));
	}

	
	public void afterFieldInput() {
		// Whenever the first year changes, the second follows it: 2023 gives 2024, and clearing
		// the year clears the second one.
		if (isFocusedField("F.akGodina")) {
			if (!grupaZaNastPredGlava.akGodina.isNull()) {
				setValue(getFormField("F.akGodina2"),
						grupaZaNastPredGlava.akGodina.getIntValue() + 1);
			} else {
				grupaZaNastPredGlava.akGodina2.setNull();
			}
		}
		wrapperToForm();
		// Runs only right after a course code is entered with a year present and all three
		// ordinals still empty. It fills them with the lowest values among that course's
		// kompIzvPredAkGod rows for the year that have no grupaZaNastPred row yet. Each MIN is
		// taken on its own, so free rows (1,2,1) and (2,1,1) yield (1,1,1). When no row qualifies,
		// the aggregates are NULL.
		if (isFocusedField("F.sifPred")
				&& !grupaZaNastPredGlava.sifPred.isNull()
				&& grupaZaNastPredGlava.rbrIzvedba.isNull()
				&& grupaZaNastPredGlava.rbrKompIzvPred.isNull()
				&& grupaZaNastPredGlava.rbrElUstNast.isNull()
				&& !grupaZaNastPredGlava.akGodina.isNull()) {
			try {
				DbStatement
						.executeSelectIntoAndRelease(
								"SELECT MIN(rbrIzvedba), MIN(rbrKompIzvPred), MIN(rbrElUstNast) "
										+ " FROM kompIzvPredAkGod "
										+ " WHERE kompIzvPredAkGod.sifPred = "
										+ grupaZaNastPredGlava.sifPred
												.getQuotedFormatted()
										+ " AND kompIzvPredAkGod.akGodina = "
										+ grupaZaNastPredGlava.akGodina
												.getQuotedFormatted()
										+ " AND NOT EXISTS "
										+ "( SELECT * FROM grupaZaNastPred "
										+ " WHERE grupaZaNastPred.sifPred = kompIzvPredAkGod.sifPred "
										+ " AND  grupaZaNastPred.rbrIzvedba = kompIzvPredAkGod.rbrIzvedba "
										+ " AND  grupaZaNastPred.rbrKompIzvPred = kompIzvPredAkGod.rbrKompIzvPred "
										+ " AND  grupaZaNastPred.rbrElUstNast = kompIzvPredAkGod.rbrElUstNast "
										+ " AND  grupaZaNastPred.akGodina = kompIzvPredAkGod.akGodina) "
										+ " ORDER BY 1,2,3 ",
								new WrapperField[] {
										grupaZaNastPredGlava.rbrIzvedba,
										grupaZaNastPredGlava.rbrKompIzvPred,
										grupaZaNastPredGlava.rbrElUstNast });
				wrapperToForm();
			} catch (SQLException e) {
				setMessage(e);
				// On a lookup error, focus goes back to the course code so it can be entered
				// again.
				moveFocus(getFormField("F.sifPred"));
			}
		}
		
		// Once course, execution and semester are all known, it reads the element's number of
		// semesters per year and the semester's name; the name fills opisRbrSemestar.
		if((isFocusedField("F.rbrElUstNast")|| isFocusedField("F.sifPred")|| isFocusedField("F.rbrIzvedba")) &&
			!grupaZaNastPredGlava.rbrElUstNast.isNull() && !grupaZaNastPredGlava.sifPred.isNull()&&
			!grupaZaNastPredGlava.rbrIzvedba.isNull()  ){
			String upit="SELECT elUstNast.brojElAkGod, _vRbrElUstNast.nazRbrElUstNast " +
				" FROM elUstNast, izvPred, _vRbrElUstNast " +
				" WHERE izvPred.sifPred = " 	+ grupaZaNastPredGlava.sifPred.getQuotedFormatted()+
				"  AND izvPred.rbrIzvedba = " 	+ grupaZaNastPredGlava.rbrIzvedba.getQuotedFormatted()+
									
				"  AND izvPred.oznElUstNast = elUstNast.oznElUstNast " +
				
				"  AND _vRbrElUstNast.oznElUstNast = izvPred.oznElUstNast"+
				"  AND _vRbrElUstNast.rbr = " + grupaZaNastPredGlava.rbrElUstNast.getQuotedFormatted();

			SmallintField p_brojElAkGod= new SmallintField();
			try {
				DbStatement
				   .executeSelectIntoAndRelease(upit, new WrapperField[]{p_brojElAkGod, grupaZaNastPredGlava.opisRbrSemestar});
				} catch (SQLException e) {
					setMessage(e);
					// Returning here skips the final wrapperToForm.
					return;
				}
			// A semester above the element's count is rejected, for example 3 when brojElAkGod is
			// 2. Focus then moves to another field of the three-field cycle, so leaving the
			// current field runs this check again.
			if(grupaZaNastPredGlava.rbrElUstNast.getShortValue()>p_brojElAkGod.getShortValue()){
				setMessage("Unijeli ste nepostoje\u0107i semestar !", Message.ALERT);
				if(isFocusedField("F.rbrElUstNast")){
					moveFocus(getFormField("F.sifPred"));
				}else if (isFocusedField("F.sifPred")){
					moveFocus(getFormField("F.rbrIzvedba"));
				}else if(isFocusedField("F.rbrIzvedba")){
					moveFocus(getFormField("F.rbrElUstNast"));
				}
			}
		}

		
		
		// Pushes the values filled by the queries above into the on-screen fields.
		wrapperToForm();
		
	}

	/**
	 * All six key fields must be filled before the stored procedure is asked whether the component
	 * is taught in that year and semester. A count of 0 blocks the insert with a warning, any
	 * other count allows it, and a SQL error also blocks it.
	 */
	public boolean afterInsertCheck() {
		if (grupaZaNastPredGlava.sifVU.isNull()
				|| grupaZaNastPredGlava.sifPred.isNull()
				|| grupaZaNastPredGlava.rbrIzvedba.isNull()
				|| grupaZaNastPredGlava.rbrKompIzvPred.isNull()
				|| grupaZaNastPredGlava.akGodina.isNull()
				|| grupaZaNastPredGlava.rbrElUstNast.isNull()) {
			setMessage("Morate upisati vrijednosti u sva polja na formi !",
					Message.ALERT);
			return false;
		}

		SmallintField count = new SmallintField();
		String ex = "EXECUTE PROCEDURE kompPredUAkGodISem ("
				+ grupaZaNastPredGlava.sifVU.getQuotedFormatted() + ", "
				+ grupaZaNastPredGlava.sifPred.getQuotedFormatted() + ", "
				+ grupaZaNastPredGlava.rbrIzvedba.getQuotedFormatted() + ", "
				+ grupaZaNastPredGlava.rbrKompIzvPred.getQuotedFormatted()
				+ ", " + grupaZaNastPredGlava.akGodina.getQuotedFormatted()
				+ ", "
				+ grupaZaNastPredGlava.rbrElUstNast.getQuotedFormatted() 
				+ ")";

		try {
			DbStatement.executeSelectIntoAndRelease(ex,	new WrapperField[] { count });
			if (count.getShortValue() != 0)		return true;
			else {
				setMessage("Navedena komponenta predmeta se prema nastavnom planu te akademske godine \n"
						+ "ne predaje u navedenom semestru !",Message.WARNING);
				return false;
			}
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		
	}	
}
