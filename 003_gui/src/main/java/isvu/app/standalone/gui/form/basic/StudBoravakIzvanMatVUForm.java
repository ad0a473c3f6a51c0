/*
 * Builds a single-record editor for StudBoravakIzvanMatVUWrapper rows. The constructor first
 * creates the wrapper, then binds form fields to its columns and to columns of related wrappers,
 * then calls addToForm. In insert and query mode the VU fields are prefilled from
 * Globals.temUstanova and focus moves to JMBAG. Once JMBAG and sifVU are both entered, a stored
 * procedure suggests paralelniStudij. Before an insert is accepted, rbrBoravak is computed as the
 * next free number for that student, VU and paralelniStudij.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.StudBoravakIzvanMatVUWrapper;

import java.sql.SQLException;

public class StudBoravakIzvanMatVUForm extends FreeForm {

	/**
	 * Assigned once in setDefaultWrapper and read by every other method, so all form fields and
	 * hooks share this one wrapper instance.
	 */
	protected StudBoravakIzvanMatVUWrapper studBoravakIzvanMatVU;

	public StudBoravakIzvanMatVUForm(FormFrame frame) {
		super(frame);

		// Must run before setDefaultFormFields, which dereferences studBoravakIzvanMatVU and its
		// nested wrappers; in the reverse order that field is still null and field setup throws a
		// NullPointerException.
		setDefaultWrapper();
		setDefaultFormFields();

		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Pipe-separated paths from the root wrapper. Every nested path read by
		// setDefaultFormFields is listed here, including stud, both orgJed nodes, genOrgJed,
		// programLL and vrProgramLL, so any new field on another related wrapper needs its path
		// added.
		rwec.setAttachPattern("/studBoravakIzvanMatVU|/studBoravakIzvanMatVU/studStudijVU/studVU|/studBoravakIzvanMatVU/studStudijVU/studVU/stud|/studBoravakIzvanMatVU/orgJed|/studBoravakIzvanMatVU/studStudijVU/studVU/orgJed|/studBoravakIzvanMatVU/studStudijVU/studVU/orgJed/genOrgJed|/studBoravakIzvanMatVU/programLL|/studBoravakIzvanMatVU/programLL/vrProgramLL");
		// Assigning inside the call makes the form's wrapper and the field the same object, so
		// values written through either are seen by both.
		setWrapper(studBoravakIzvanMatVU = new StudBoravakIzvanMatVUWrapper(rwec));

		studBoravakIzvanMatVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {

		//Visoko uciliste
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, studBoravakIzvanMatVU.sifVU);

		// The empty label lets the name column sit beside the sifVU code without a caption of its
		// own; the tooltip and report name below supply one instead.
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 22, this);
		addFormField(nazVUFF, studBoravakIzvanMatVU.studStudijVU.studVU.orgJed.nazOrgJed);
                nazVUFF.setDefaultToolTip("Naziv");
                nazVUFF.setUserDefinedReportLongName("Naziv");

		FormField NazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 18, this);
		addFormField(NazGenOrgJedFF, studBoravakIzvanMatVU.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
                NazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");
                NazGenOrgJedFF.setUserDefinedReportLongName("Naziv generičkog VU");

		simpleLayoutAddNewline();

		//Student
		FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
		addFormField(JMBAGFF, studBoravakIzvanMatVU.JMBAG);

		FormField studImeStudFF = new TextFormField("F.studImeStud", "", "", 19, this);
		addFormField(studImeStudFF, studBoravakIzvanMatVU.studStudijVU.studVU.stud.imeStud);

		FormField studPrezStudFF = new TextFormField("F.studPrezStud", "", "", 19, this);
		addFormField(studPrezStudFF, studBoravakIzvanMatVU.studStudijVU.studVU.stud.prezStud);

		simpleLayoutAddNewline();

		//Paralelni studij       Rbr boravka
		String[] values = {"N", "1", "2", "3", "4", "5"};
		String[] displayValues = {"Ne", "Prvi", "Drugi", "Treći", "Četvrti", "Peti"};

		// "N" is passed as the default, so a new record starts as not parallel until
		// afterFieldInsert fills in a suggestion.
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelan studij", "", 7, values, displayValues, "N", false, this);
		addFormField(paralelniStudijFF, studBoravakIzvanMatVU.paralelniStudij);

		FormField rbrBoravakFF = new TextFormField("F.rbrBoravak", "Rbr. boravka", "", 2, this);
		addFormField(rbrBoravakFF, studBoravakIzvanMatVU.rbrBoravak);
		// Input and update are both switched off, so the user never types rbrBoravak; its value is
		// written only by afterInsertCheck.
		rbrBoravakFF.setUpdateEnabled(false);
		rbrBoravakFF.setInputEnabled(false);

		//Student Je - Dolazni/Odlazni
		values = new String[]{"D", "O"};
		displayValues = new String[]{"Dolazni", "Odlazni"};
		// Defaults to "O", shown as "Odlazni".
		FormField dolazniOdlazniFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.dolazniOdlazni", "Student je", "", 5, values, displayValues, "O", false, this);
		addFormField(dolazniOdlazniFF, studBoravakIzvanMatVU.dolazniOdlazni);

		simpleLayoutAddNewline();

		//Partnerska institucija
		FormField sifOrgJedPartnerFF = new TextFormField("F.sifOrgJedPartner", "Partnerska institucija", "", 4, this);
		addFormField(sifOrgJedPartnerFF, studBoravakIzvanMatVU.sifOrgJedPartner);

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 26, this);
		addFormField(orgJedNazOrgJedFF, studBoravakIzvanMatVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");

		simpleLayoutAddNewline();

		//Program
		FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Program", "", 3, this);
		addFormField(sifProgramLLFF, studBoravakIzvanMatVU.sifProgramLL);

		FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "", "", 27, this);
		addFormField(nazProgramLLFF, studBoravakIzvanMatVU.programLL.nazProgramLL);
		nazProgramLLFF.setUserDefinedReportLongName("Naziv");

		simpleLayoutAddNewline();

		//Vrsta programa
		FormField programLLSifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "Vrsta programa", "", 3, this);
		addFormField(programLLSifVrProgramLLFF, studBoravakIzvanMatVU.programLL.sifVrProgramLL);

		FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "", "", 27, this);
		addFormField(nazVrProgramLLFF, studBoravakIzvanMatVU.programLL.vrProgramLL.nazVrProgramLL);
		nazVrProgramLLFF.setUserDefinedReportLongName("Naziv");

		simpleLayoutAddNewline();

		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF, studBoravakIzvanMatVU.datumRjesenje);

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 20, this);
		addFormField(brojRjesenjeFF, studBoravakIzvanMatVU.brojRjesenje);

		simpleLayoutAddNewline();
	}

	@Override
	public void beforeInsert() {
		// The check on the VU orgJed node is off only while the prefill below runs and is switched
		// back on at the end of this method.
		disableCheckAreaNode("/studBoravakIzvanMatVU/studStudijVU/studVU/orgJed");

		// The sifVU code and both names come from Globals.temUstanova, so a new record starts out
		// tied to that institution.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);

		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);

		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

		// Refreshes the displayed fields from the wrapper after the prefill, before focus moves to
		// JMBAG.
		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));

		enableCheckAreaNode("/studBoravakIzvanMatVU/studStudijVU/studVU/orgJed");
	}

	@Override
	public void beforeQuery() {

		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);

		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);

		setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

		wrapperToForm();
		moveFocus(getFormField("F.JMBAG"));
	}

	@Override
	public void afterFieldInsert() {
		// Runs only while focus is on JMBAG or sifVU and both values are set; for example, with
		// JMBAG entered but sifVU still null, no procedure call is made.
		if((isFocusedField("F.JMBAG") || isFocusedField("F.sifVU")) && !studBoravakIzvanMatVU.JMBAG.isNull() && !studBoravakIzvanMatVU.sifVU.isNull()) {
			try {
				// The procedure takes sifVU and JMBAG and returns one value, which is selected
				// straight into paralelniStudij.
				DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE ponudiParalelniStudij (" + studBoravakIzvanMatVU.sifVU.getQuotedFormatted() + ", " + studBoravakIzvanMatVU.JMBAG.getQuotedFormatted() + ")", new WrapperField[]{ studBoravakIzvanMatVU.paralelniStudij });
			} catch (SQLException e) {
				// On failure the error is shown and paralelniStudij keeps its previous value;
				// wrapperToForm below still runs in both cases.
				setMessage(e);
			}
		}
		wrapperToForm();
	}

	@Override
	public boolean afterInsertCheck() {
		// Next number = highest rbrBoravak for the same JMBAG, sifVU and paralelniStudij, plus 1.
		// NVL turns the empty case into 0, so a first stay gets 1; with stays 1 and 2 already
		// stored, the result is 3.
		String upit = "SELECT NVL(MAX(rbrBoravak),0)+1 FROM studBoravakIzvanMatVU WHERE JMBAG = "+getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+" AND sifVU = "+getFormField("F.sifVU").getWrapperField().getQuotedFormatted()+" AND paralelniStudij = "+getFormField("F.paralelniStudij").getWrapperField().getQuotedFormatted()+";";
		System.out.print(upit);
		try {
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{ studBoravakIzvanMatVU.rbrBoravak });
		} catch (SQLException e) {
			setMessage(e);
			// A failed lookup leaves rbrBoravak unset and reports the check as failed.
			return false;
		}
		System.out.print(studBoravakIzvanMatVU.rbrBoravak.getValue());
		return true;
	}
}
