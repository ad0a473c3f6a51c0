/*
 * Lists StudBoravakIzvanMatVUWrapper rows in a grid, one column for each bound field. It uses the
 * same attach pattern as the single-record form, but adds a student OIB column and shows
 * paralelniStudij and dolazniOdlazni as plain text rather than combo boxes. Because there are no
 * insert or query hooks here, no default VU is filled in and rbrBoravak is not computed.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StudBoravakIzvanMatVUWrapper;

public class StudBoravakIzvanMatVUListaForm extends GridForm {

	/**
	 * Set in setDefaultWrapper; setDefaultFormFields reads it, so the constructor has to call the
	 * two in that order.
	 */
	protected StudBoravakIzvanMatVUWrapper studBoravakIzvanMatVU;

	public StudBoravakIzvanMatVUListaForm(FormFrame frame) {
		super(frame);

		setDefaultWrapper();
		setDefaultFormFields();

		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The nested wrappers that the columns read, such as stud, both orgJed nodes, programLL
		// and vrProgramLL, must appear in this pattern.
		rwec.setAttachPattern("/studBoravakIzvanMatVU|/studBoravakIzvanMatVU/studStudijVU/studVU|/studBoravakIzvanMatVU/studStudijVU/studVU/stud|/studBoravakIzvanMatVU/orgJed|/studBoravakIzvanMatVU/studStudijVU/studVU/orgJed|/studBoravakIzvanMatVU/studStudijVU/studVU/orgJed/genOrgJed|/studBoravakIzvanMatVU/programLL|/studBoravakIzvanMatVU/programLL/vrProgramLL");
		setWrapper(studBoravakIzvanMatVU = new StudBoravakIzvanMatVUWrapper(rwec));

		studBoravakIzvanMatVU.setDefaultOrderBy();

		// Lists the root and the nested wrappers whose columns the grid reads. genOrgJed is
		// attached above but not listed here, and no column reads from it.
		setFetchFields(new Object[]{ studBoravakIzvanMatVU, studBoravakIzvanMatVU.studStudijVU, studBoravakIzvanMatVU.studStudijVU.studVU, studBoravakIzvanMatVU.studStudijVU.studVU.stud, studBoravakIzvanMatVU.orgJed, studBoravakIzvanMatVU.studStudijVU.studVU.orgJed, studBoravakIzvanMatVU.programLL, studBoravakIzvanMatVU.programLL.vrProgramLL });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, studBoravakIzvanMatVU.sifVU);

		FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 18, this);
		addFormField(nazVUFF, studBoravakIzvanMatVU.studStudijVU.studVU.orgJed.nazOrgJed);
                nazVUFF.setDefaultToolTip("Naziv visokog učilišta");
                nazVUFF.setUserDefinedReportLongName("Naziv visokog učilišta");

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 15, this);
		addFormField(JMBAGFF, studBoravakIzvanMatVU.JMBAG);

		// This column exists only in the list; it reads OIB through the attached stud path.
		FormField studOibFF = new TextFormField("F.studOIB", "OIB", "", 15, this);
		addFormField(studOibFF, studBoravakIzvanMatVU.studStudijVU.studVU.stud.OIB);

		FormField studImeStudFF = new TextFormField("F.studImeStud", "Ime", "", 20, this);
		addFormField(studImeStudFF, studBoravakIzvanMatVU.studStudijVU.studVU.stud.imeStud);

		FormField studPrezStudFF = new TextFormField("F.studPrezStud", "Prezime", "", 20, this);
		addFormField(studPrezStudFF, studBoravakIzvanMatVU.studStudijVU.studVU.stud.prezStud);

		// A plain text field, so the grid shows the stored code ("N" or "1" to "5") rather than
		// the labels used by the single-record form.
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		addFormField(paralelniStudijFF, studBoravakIzvanMatVU.paralelniStudij);

		FormField rbrBoravakFF = new TextFormField("F.rbrBoravak", "Rbr. Boravka", "", 2, this);
		addFormField(rbrBoravakFF, studBoravakIzvanMatVU.rbrBoravak);

		FormField sifOrgJedPartnerFF = new TextFormField("F.sifOrgJedPartner", "Partnerska  institucija", "", 4, this);
		addFormField(sifOrgJedPartnerFF, studBoravakIzvanMatVU.sifOrgJedPartner);

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv partnerske institucije", "", 30, this);
		addFormField(orgJedNazOrgJedFF, studBoravakIzvanMatVU.orgJed.nazOrgJed);

		FormField sifProgramLLFF = new TextFormField("F.sifProgramLL", "Šifra programa", "", 2, this);
		addFormField(sifProgramLLFF, studBoravakIzvanMatVU.sifProgramLL);

		FormField nazProgramLLFF = new TextFormField("F.nazProgramLL", "Naziv programa", "", 26, this);
		addFormField(nazProgramLLFF, studBoravakIzvanMatVU.programLL.nazProgramLL);
		nazProgramLLFF.setUserDefinedReportLongName("Naziv programa");

		// Its key is "F.programLLSifVrProgramLL", not "F.sifVrProgramLL" as in the single-record
		// form, so any lookup by key has to use this form's spelling.
		FormField programLLSifVrProgramLLFF = new TextFormField("F.programLLSifVrProgramLL", "Šifra vrste programa", "", 2, this);
		addFormField(programLLSifVrProgramLLFF, studBoravakIzvanMatVU.programLL.sifVrProgramLL);

		FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "Naziv vrste programa", "", 26, this);
		addFormField(nazVrProgramLLFF, studBoravakIzvanMatVU.programLL.vrProgramLL.nazVrProgramLL);
		nazVrProgramLLFF.setUserDefinedReportLongName("Naziv vrste programa");

		// Shows the raw "D" or "O" code.
		FormField dolazniOdlazniFF = new TextFormField("F.dolazniOdlazni", "Dolazni / Odlazni student", "", 2, this);
		addFormField(dolazniOdlazniFF, studBoravakIzvanMatVU.dolazniOdlazni);

		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF, studBoravakIzvanMatVU.datumRjesenje);

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 30, this);
		addFormField(brojRjesenjeFF, studBoravakIzvanMatVU.brojRjesenje);
	}
}
