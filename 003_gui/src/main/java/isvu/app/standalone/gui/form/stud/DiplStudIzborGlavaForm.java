/*
 * Handles querying and inserting a student's choice of study element, together with the
 * institution, study element, level, study type and student data reached through the wrapper's
 * attach paths. The constructor builds the wrapper first, then binds the form fields to its
 * columns, then lays them out, because the fields point at wrapper members. Query text passes
 * through SpecQBEManager, which adds stud-table subqueries for first-name and surname conditions.
 * Before a query or an insert, the institution fields are filled from Globals.temUstanova. During
 * an insert, entering a JMBAG while the study element is still empty asks a stored procedure for a
 * study element code.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.DiplStudIzborGlavaWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DiplStudIzborGlavaForm extends FreeForm {

	/**
	 * Assigned in setDefaultWrapper, so that method must run before setDefaultFormFields, which
	 * binds every field to one of its columns.
	 */
	protected DiplStudIzborGlavaWrapper diplStudIzborGlava;

	public DiplStudIzborGlavaForm(FormFrame frame) {
		super(frame);
		
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Each attach path brings in a related row whose columns the fields show, e.g.
		// smjer/orgJed supplies the institution name and stud supplies the student's first name
		// and surname.
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern(
				"/diplStudIzborGlava/smjer/orgJed|" +
				"/diplStudIzborGlava/smjer/orgJed/genOrgJed|" +
				"/diplStudIzborGlava/smjer/razStudij|" +
				"/diplStudIzborGlava/smjer/razStudij/vrStudij|" +
				"/diplStudIzborGlava/stud"
		);
		diplStudIzborGlava = new DiplStudIzborGlavaWrapper(rwec);
		// The manager is built on the wrapper and then installed into it, so the wrapper's
		// query-by-example text passes through makeQuery below.
		QBEManager qbem = new SpecQBEManager(diplStudIzborGlava);
		diplStudIzborGlava.setQBEManager(qbem);
		setWrapper(diplStudIzborGlava);
		
		diplStudIzborGlava.setDefaultOrderBy();
	}

	
	/**
	 * Post-processes the generated query-by-example SQL so that conditions on the student's
	 * surname or first name also filter through a subquery on the stud table.
	 */
	public static class SpecQBEManager extends QBEManager {
		private String evidPismUsm;
		private boolean isList;

		public void setList(boolean isList) {
			this.isList = isList;
		}

		public SpecQBEManager(RowWrapper rw) {
			super(rw);
		}

		/**
		 * The generated query must contain WHERE and ORDER BY, or the index arithmetic below fails.
		 */
		public String makeQuery(Object[] rows, boolean set) {
			String qbe = super.makeQuery(rows, set);
			StringBuffer newQbe = new StringBuffer(qbe);
			int index1 = 0;
			int index2 = 0;
			int index3 = 0;
			int index4 = 0;
			int indexChkString = 0;

			// index3 marks the main WHERE and index4 the first ORDER BY; a prezStud found only
			// before the main WHERE does not count.
			index3 = indexGlavniWhere(qbe);
			index4 = qbe.indexOf("ORDER BY");
			String chkString = "prezStud";
			// Only a query whose text between WHERE and ORDER BY contains prezStud is rewritten.
			if (qbe.lastIndexOf(chkString, index4) > index3){
				indexChkString = qbe.lastIndexOf(chkString, index4);
				index1 = qbe.lastIndexOf("AND", indexChkString);
				index2 = qbe.indexOf("AND", indexChkString);
				// An AND before the main WHERE means the name is the first condition, so index1
				// becomes WHERE+2, which puts index1+3 right after the five letters of WHERE; e.g.
				// WHERE at 40 gives index1 42 and a condition starting at 45.
				if (index1 < index3)
					index1 = index3 + 2;
				// No AND after the name means the condition is the last one, so it runs up to
				// ORDER BY.
				if (index2 < 0)
					index2 = index4;
				// This is the condition between the preceding AND, or WHERE when it is the first
				// condition, and the next AND, or ORDER BY when none follows, without the keyword.
				// For example, "WHERE a=1 AND prezStud='X' AND b=2" gives " prezStud='X' ".
				String niz1 = qbe.substring(index1 + 3, index2);
				// The subquery is inserted just before ORDER BY and joined with AND, and the
				// original condition stays where it was.
				newQbe.insert(
						index4, " AND diplStudIzborGlava.JMBAG IN (SELECT stud.JMBAG FROM stud WHERE " + niz1 + ") ");
				qbe = new String(newQbe);
			}

			// Rebuilt from the possibly rewritten text, and both indexes are searched again
			// because the insertion moved ORDER BY.
			newQbe = new StringBuffer(qbe);

			index3 = indexGlavniWhere(qbe);
			index4 = qbe.indexOf("ORDER BY");
			// The same rewrite for the first name; a query with both conditions gets two
			// subqueries, the surname one first.
			chkString = "imeStud";
			if (qbe.lastIndexOf(chkString, index4) > index3){
				indexChkString = qbe.lastIndexOf(chkString, index4);
				index1 = qbe.lastIndexOf("AND", indexChkString);
				index2 = qbe.indexOf("AND", indexChkString);
				if (index1 < index3)
					index1 = index3 + 2;
				if (index2 < 0)
					index2 = index4;
				String niz1 = qbe.substring(index1 + 3, index2);
				newQbe.insert(
						index4, " AND diplStudIzborGlava.JMBAG IN (SELECT stud.JMBAG FROM stud WHERE " + niz1 + ") ");
				qbe = new String(newQbe);
			}

			// When neither name occurs after the main WHERE, the text is returned unchanged from
			// super.makeQuery.
			return newQbe.toString();
		}

		/**
		 * WHERE of the main query: the first one outside parentheses, since the prosjek column
		 * is a subquery with its own WHERE.
		 */
		private static int indexGlavniWhere(String qbe) {
			// dubina counts the parentheses that are still open; a WHERE is accepted only at depth
			// zero, so in "SELECT (SELECT x WHERE y) WHERE z" the second WHERE is returned.
			int dubina = 0;
			for (int i = 0; i < qbe.length(); i++) {
				if (qbe.charAt(i) == '(')
					dubina++;
				else if (qbe.charAt(i) == ')')
					dubina--;
				else if (dubina == 0 && qbe.startsWith("WHERE", i))
					return i;
			}
			// -1 means no WHERE was found outside parentheses.
			return -1;
		}
	}

	
	/**
	 * Fields with an empty label sit right after a labelled code field and show that code's name;
	 * each simpleLayoutAddNewline call starts a new row.
	 */
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 4, this);
		addFormField(sifVUFF, diplStudIzborGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra viskokog učilišta");

		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 41, this);
		addFormField(nazVUFF, diplStudIzborGlava.smjer.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv viskokog učilišta");
		nazVUFF.setUserDefinedReportLongName("Naziv VU");

		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 20, this);
		addFormField(orgJedNazGenOrgJedFF, diplStudIzborGlava.smjer.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportShortName("nazGenOrgJed");

		simpleLayoutAddNewline();

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukt. studija", "", 4, this);
		addFormField(sifSmjerFF, diplStudIzborGlava.sifSmjer);
		sifSmjerFF.setDefaultToolTip("Šifra elementa strukture studija");

		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 29, this);
		addFormField(nazSmjerFF, diplStudIzborGlava.smjer.nazSmjer);
		nazSmjerFF.setDefaultToolTip("Naziv elementa strukture studija");

		String[] smjerNacinIzvedbeValues = { "I", "R", "Z" };
		String[] displayValues = { "Izvanredni", "Redovni", "Razlikovni" };
		FormField smjerNacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerNacinIzvedbe", "", "",
				4, smjerNacinIzvedbeValues, displayValues, "", true, this);
		addFormField(smjerNacinIzvedbeFF, diplStudIzborGlava.smjer.nacinIzvedbe);
		smjerNacinIzvedbeFF.setDefaultToolTip("Način izvedbe");

		String[] val21 = { "2", "1" };
		String[] dispValDaNe = { "Da", "Ne" };
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		// GUI version 1 gets a plain combo of width 2, and any other version a width-3 combo with
		// accept and error icons; either way the stored value 2 shows Da and 1 shows Ne, with 1 as
		// the default.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",
					"Upisuje se paralelno s drugim", "", 2, val21, dispValDaNe, "1", false, this);
			addFormField(upisParalelnogESSFF, diplStudIzborGlava.smjer.upisParalelnogESS);
		} else {
			FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",
					"Upisuje se paralelno s drugim", "", 3, val21, dispValDaNe, new Icon[] { yesIcon, noIcon }, "1",
					false, false, this);
			addFormField(upisParalelnogESSFF, diplStudIzborGlava.smjer.upisParalelnogESS);
		}

		simpleLayoutAddNewline();

		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 2, this);
		addFormField(sifRazStudijFF, diplStudIzborGlava.smjer.sifRazStudij);
		sifRazStudijFF.setDefaultToolTip("Šifra razine studija");

		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "", "", 22, this);
		addFormField(nazRazStudijFF, diplStudIzborGlava.smjer.razStudij.nazRazStudij);
		nazRazStudijFF.setDefaultToolTip("Naziv razine studija");

		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "", "", 8, this);
		addFormField(nazVrStudijFF, diplStudIzborGlava.smjer.razStudij.vrStudij.nazVrStudij);
		nazVrStudijFF.setDefaultToolTip("Naziv vrste studija");

		simpleLayoutAddSpaces(5);

		String[] valModel = { "1", "2" };
		String[] dispValModel = { "Prema nastavnom programu", "Upis predmeta prema preduvjetima" };
		FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij", "Model upisa", "",
				16, valModel, dispValModel, "1", false, this);
		addFormField(modelStudijFF, diplStudIzborGlava.smjer.modelStudij);

		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 8, this);
		addFormField(JMBAGFF, diplStudIzborGlava.JMBAG);

		FormField imeStudFF = new TextFormField("F.imeStud", "", "", 13, this);
		addFormField(imeStudFF, diplStudIzborGlava.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime studenta");

		FormField prezStudFF = new TextFormField("F.prezStud", "", "", 16, this);
		addFormField(prezStudFF, diplStudIzborGlava.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime studenta");

		simpleLayoutAddSpaces(10);

		// N stores no parallel study and 1 to 5 store its ordinal; the default is N.
		String[] values2 = { "N", "1", "2", "3", "4", "5" };
		String[] displayValues2 = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij",
				"Paralelan studij", "", 4, values2, displayValues2, "N", false, this);
		addFormField(paralelniStudijFF, diplStudIzborGlava.paralelniStudij);

		simpleLayoutAddNewline();

		FormField prosjekFF = new TextFormField("F.prosjek", "Prosjek ocjena na studiju", "", 8, this);
		addFormField(prosjekFF, diplStudIzborGlava.prosjek);
		prosjekFF.setUserDefinedReportLongName("Prosjek");
	}

	// maskira dugme "Izmijeni (F9)" i "Brisi (F3)".
	protected boolean isActionPermittedRoot(String actionCommand) {
		// The match is on the exact command text, so any other label passes through; every other
		// command is decided by the superclass.
		if (actionCommand.equals("Izmijeni (F9)")
				|| actionCommand.equals("Obri\u0161i (F3)"))
			return false;
		else
			return super.isActionPermittedRoot(actionCommand);
	}

	/**
	 * Query mode opens with the current institution's code, name and generic name already filled
	 * in, so the query-by-example includes the institution code. Focus then goes to the study
	 * element code.
	 */
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.sifSmjer"));
	}

	/**
	 * The orgJed check-area node stays disabled while the institution values are set and copied to
	 * the form, and is enabled again only at the end. Focus goes to JMBAG, which can trigger the
	 * study element offer in afterFieldInput.
	 */
	public void beforeInsert() {
		disableCheckAreaNode("/diplStudIzborGlava/smjer/orgJed");
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
		enableCheckAreaNode("/diplStudIzborGlava/smjer/orgJed");
	}

	public void confirmInsert(boolean actionPerformed) {
		// The commit happens only when both the insert checks and the pre-commit step pass; a
		// failed pre-commit goes to afterInsertPreCommitFailed with nothing committed.
		if (defaultAfterInsertCheck()) {
			if (defaultAfterInsertPreCommit()) {
				try {
					commitWork();
				} catch (SQLException e) {
					// On a failed commit the error is shown, focus returns to the first field and
					// the cursor is reset, and the method returns before any view-state change.
					setMessage(e);
					focusToFirstField(); 
					frame.setDefaultCursor();
					return;
				}
				// After the commit the form shows just the inserted row as 1 of 1 in data state
				// and view mask, and its values are saved as the query-by-example strings.
				counter.setPos(1);
				counter.setMax(1);

				setNavigation(1, 1);
				fsa.setState(Fsa.PODACI);
				setMessage("Zapis je upisan u tablicu.");
				maskForView();
				refresh();
				formToQbeStrings();
				wrapper.saveMFQbeStrings();
				frame.permitClosing();
				fireFormEvent(1, 1202, -2);
				focusToFirstField(); 
				
				// The post-commit hook runs last, once the form is already in view state.
				defaultAfterInsertPostCommit();
			} else {
				afterInsertPreCommitFailed();
			}
		}
	}

	/**
	 * Passes the quoted institution, JMBAG and parallel-study values to the stored procedure and
	 * reads one smallint back. A non-null result is put into F.sifSmjer and checked for
	 * referential integrity. An SQL error at either step is shown and ends the method before the
	 * form is refreshed.
	 */
	private void ponudiSifSmjer(){
		String upit = "EXECUTE PROCEDURE get1ZadnjiSmjerNaParalelniStudij (" +
				diplStudIzborGlava.sifVU.getQuotedFormatted() + ", " + diplStudIzborGlava.JMBAG.getQuotedFormatted() + ", " +
				diplStudIzborGlava.paralelniStudij.getQuotedFormatted() + ")"; 
		SmallintField sifSmjer = new SmallintField();
		try {
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { sifSmjer });
		} catch (SQLException e) {
			setMessage(e);
			return;
		}
		
		if(!sifSmjer.isNull()){
			setValue(getFormField("F.sifSmjer"), sifSmjer.getValue());
			try{
				wrapper.checkRefInt(diplStudIzborGlava.sifSmjer);
			} catch (SQLException e) {
				setMessage(e);
				return;
			}
		}else{
			sifSmjer.setNull();
		}
		// Copies the wrapper back to the form so the offered code appears.
		wrapperToForm();
	}
	
	public void afterFieldInput() {
		// The offer runs only from the JMBAG field and only while the study element is empty, so a
		// code the user has already entered is never replaced.
		if(isFocusedField("F.JMBAG") && !diplStudIzborGlava.JMBAG.isNull() && diplStudIzborGlava.sifSmjer.isNull()){
			ponudiSifSmjer();
		}
		// The form is refreshed after every field input, not only after an offer.
		wrapperToForm();
	}
}
