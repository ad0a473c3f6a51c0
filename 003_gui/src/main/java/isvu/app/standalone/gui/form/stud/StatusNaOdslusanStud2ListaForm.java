/*
 * Lists the students whose course component is marked "attended" under a header row, each with its
 * change date. The wrapper is built first, with an expand pattern that reaches the header and the
 * student, so the grid can show names and order rows by surname and then first name. The six
 * header key columns are bound with the flags false, true. A new row gets today's date just before
 * insertion.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StatusNaOdslusanStud2Wrapper;

import java.util.Date;

/**
 * Studenti kojima je komponenta izvedbe predmeta iz zaglavlja postavljena na status "odslušan",
 * s datumom promjene statusa.
 */
public class StatusNaOdslusanStud2ListaForm extends GridForm {

	/** Wrapper statusa odslušanosti studenata */
	protected StatusNaOdslusanStud2Wrapper statusNaOdslusanStud2;

	public StatusNaOdslusanStud2ListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		setMultiSelectionAllowed(true);
		// The check-area tree is initialised only after the wrapper and fields exist. Its header
		// node is then disabled, and that node has the same path the expand pattern attaches
		// first.
		checkAreaTreeInit();
		disableCheckAreaNode("/statusNaOdslusanStud2/statusNaOdslusanStudGlava");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// There are two paths separated by '|': the header, and the student under studVU, whose
		// imeStud and prezStud are ordered and fetched below.
		rwec.setAttachPattern("/statusNaOdslusanStud2/statusNaOdslusanStudGlava|/statusNaOdslusanStud2/studVU/stud");
		setWrapper(statusNaOdslusanStud2 = new StatusNaOdslusanStud2Wrapper(rwec));
		statusNaOdslusanStud2.setOrderBy(new WrapperField[] {
			statusNaOdslusanStud2.studVU.stud.prezStud,
			statusNaOdslusanStud2.studVU.stud.imeStud});
		// The fetch list takes the whole root wrapper plus the two nested name fields that the
		// grid shows.
		setFetchFields(new Object[] {
			statusNaOdslusanStud2,
			statusNaOdslusanStud2.studVU.stud.imeStud,
			statusNaOdslusanStud2.studVU.stud.prezStud});
	}

	public void setDefaultFormFields() {
		FormField ff;
		// ključ zaglavlja - ne prikazuje se
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, statusNaOdslusanStud2.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "", "", 4, this);
		addFormField(ff, statusNaOdslusanStud2.akGodina, false, true);
		ff = new TextFormField("F.sifPred", "", "", 6, this);
		addFormField(ff, statusNaOdslusanStud2.sifPred, false, true);
		ff = new TextFormField("F.rbrIzvedba", "", "", 2, this);
		addFormField(ff, statusNaOdslusanStud2.rbrIzvedba, false, true);
		ff = new TextFormField("F.rbrKompIzvPred", "", "", 2, this);
		addFormField(ff, statusNaOdslusanStud2.rbrKompIzvPred, false, true);
		ff = new TextFormField("F.rbrElUstNast", "", "", 2, this);
		addFormField(ff, statusNaOdslusanStud2.rbrElUstNast, false, true);

		ff = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(ff, statusNaOdslusanStud2.JMBAG);
		ff = new TextFormField("F.imeStud", "Ime", "", 15, this);
		addFormField(ff, statusNaOdslusanStud2.studVU.stud.imeStud);
		ff = new TextFormField("F.prezStud", "Prezime", "", 20, this);
		addFormField(ff, statusNaOdslusanStud2.studVU.stud.prezStud);
		ff = new TextFormField("F.datPromStat", "Datum promjene statusa", "", 8, this);
		addFormField(ff, statusNaOdslusanStud2.datPromStat);
	}

	/**
	 * Novom zapisu datum promjene statusa je današnji datum.
	 */
	protected void beforeInsertRow() {
		// The value is a java.util.Date taken from the client clock when the row is about to be
		// inserted, time of day included.
		setValue(getFormField("F.datPromStat"), new Date());
	}
}
