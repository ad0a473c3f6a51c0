/*
 * Shows StudentovStudijVUWrapper rows in a free-form layout and refuses update, insert and delete.
 * The constructor first builds the wrapper with its joins and ordering. It then creates fields
 * bound to wrapper columns and adds them to the form. Before a query, beforeQuery fills the three
 * institution fields from Globals.temUstanova and puts focus on the JMBAG field. Every step uses
 * the typed field studentovStudijVU, so the wrapper must exist before any field is bound.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudentovStudijVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudentovStudijVUForm extends FreeForm {
	
	/**
	 * This is the same object passed to setWrapper, kept with its own type so nested columns such
	 * as studVU.stud.imeStud can be reached directly.
	 */
	protected StudentovStudijVUWrapper studentovStudijVU;
	
	public StudentovStudijVUForm(FormFrame frame) {
	    super(frame);
	    // Order matters: setDefaultFormFields dereferences studentovStudijVU, which is null until
	    // setDefaultWrapper has run.
	    setDefaultWrapper();
	    setDefaultFormFields();
	    addToForm();
	}
	
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		
		// The four paths, joined by '|', name the wrapper root and exactly the nested nodes read
		// below: studVU/stud, studVU/orgJed and orgJed/nadOrgJed.
		rwec.setAttachPattern(
				"/studentovStudijVU|" +
                "/studentovStudijVU/studVU/stud|" +
                "/studentovStudijVU/studVU/orgJed|" +
                "/studentovStudijVU/studVU/orgJed/nadOrgJed");
		
		setWrapper(this.studentovStudijVU = new StudentovStudijVUWrapper(rwec));
		// Rows sort by institution name, then by its parent's name, then by surname, first name
		// and parallel-study code.
		studentovStudijVU.setOrderBy(
				new WrapperField[] {
					studentovStudijVU.studVU.orgJed.nazOrgJed,
					studentovStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed,
					studentovStudijVU.studVU.stud.prezStud,
					studentovStudijVU.studVU.stud.imeStud,
					studentovStudijVU.paralelniStudij
				}
			);
	}
	
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, studentovStudijVU.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 25, this);
		addFormField(orgJedNazOrgJedFF, studentovStudijVU.studVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");

		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 12, this);
		addFormField(orgJedNazGenOrgJedFF, studentovStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog visokog učilišta");
		// Only this field also gets a report long name, and it repeats the tooltip text.
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog visokog učilišta");
		
		simpleLayoutAddNewline();
		
		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 8, this);
		addFormField(JMBAGFF, studentovStudijVU.JMBAG);
		JMBAGFF.setDefaultToolTip("JMBAG");
		
		FormField studImeStudFF = new TextFormField("F.studImeStud", "", "", 15, this);
		addFormField(studImeStudFF, studentovStudijVU.studVU.stud.imeStud);
		studImeStudFF.setDefaultToolTip("Ime");

		FormField studPrezStudFF = new TextFormField("F.studPrezStud", "", "", 20, this);
		addFormField(studPrezStudFF, studentovStudijVU.studVU.stud.prezStud);
		studPrezStudFF.setDefaultToolTip("Prezime");

		simpleLayoutAddNewline();
		
		// The arrays pair by index, so stored "3" displays as "Treći", and the default "N"
		// displays as "Ne".
		String[] values = { "N", "1", "2", "3", "4", "5" };
		String[] displayValues = { "Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti" };
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.paralelniStudij", "Paralelni studij", "",
				5, values, displayValues, "N", false, this
				);
		addFormField(paralelniStudijFF, studentovStudijVU.paralelniStudij);
		
		simpleLayoutAddSpaces(7);

		FormField datPravaDoFF = new TextFormField("F.datPravaDo", "Studentska prava na studiju do", "", 7, this);
		addFormField(datPravaDoFF, studentovStudijVU.datPravaDo);

		simpleLayoutAddNewline();
		
		String[] values2 = { "D", "N" };
		String[] displayValues2 = { "Da", "Ne" };
		
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// GUI version 1 gets a plain combo box, other versions one with icons
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznGlavniStudij", "Glavni studij", "",
					3, values2, displayValues2, "D", false, this
					);
			addFormField(oznGlavniStudijFF, studentovStudijVU.oznGlavniStudij);
		} else {
			// The icon array lines up with values2, so "D" shows yesIcon and "N" shows noIcon.
			FormField oznGlavniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.oznGlavniStudij", "Glavni studij", "",
					3,
					values2,
					displayValues2,
					new Icon[] {yesIcon, noIcon},
					"D",
					false,
					false,
					this
			);
			addFormField(oznGlavniStudijFF, studentovStudijVU.oznGlavniStudij);
		}
		
		simpleLayoutAddSpaces(6);
		
		String[] values3 = { "1", "2" };
		String[] displayValues3 = { "Završio studij", "Ispis sa VU" };
		FormField razlogPrestanakPravaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.razlogPrestanakPrava", "Razlog prestanka prava studija", "",
				6, values3, displayValues3,
				"1", false, this
				);
		addFormField(razlogPrestanakPravaFF, studentovStudijVU.razlogPrestanakPrava);

		simpleLayoutAddNewline();

		// These are created with this form as owner but never passed to addFormField, so unlike
		// the fields above they are bound to no wrapper column.
		new TextFormField("F.sifPosStat", "Poseban status", "", 2, this);
		new TextFormField("F.posStatNazPosStat", "", "", 30, this);
		ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.koristiPosStat", "Koristi pos. status", "",
				3, values2, displayValues2, "D", true, this
				);
	}

	/**
	 * Actions are matched by their full caption text, key hint included; any other caption falls
	 * through to the parent's decision.
	 */
	protected boolean isActionPermittedRoot(String action) {
		
		boolean result;
		
		// The form is read-only: update, insert and delete are not permitted
		if(action.equals("Izmijeni (F9)") || action.equals("Unesi (F8)") || action.equals("Obriši (F3)")) {
			result = false;
		} else {
			result = super.isActionPermittedRoot(action);
		}

		return result;
	}

	protected void beforeQuery() {
		// The institution code and names come from Globals.temUstanova, including the name of its
		// genOrgJed, and are set before wrapperToForm runs.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
		wrapperToForm();
        // Focus ends on JMBAG, the first student field.
        moveFocus(getFormField("F.JMBAG"));
	}
}
