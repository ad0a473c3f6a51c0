/*
 * Grid list of students' special statuses, with the same expand constraint, order and fetch list
 * as the single-record form and one column per field, including the joined status name.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StudPosStatWrapper;

/**
 * Lista posebnih statusa studenata na visokom učilištu (s nazivom posebnog statusa).
 */
public class StudPosStatListaForm extends GridForm {

	protected StudPosStatWrapper studPosStat;

	public StudPosStatListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching posStat is what lets the fetch list and the name column below reach
		// posStat.nazPosStat.
		rwec.setAttachPattern("/studPosStat|/studPosStat/posStat");
		setWrapper(studPosStat = new StudPosStatWrapper(rwec));
		studPosStat.setDefaultOrderBy();
		// The status name is listed apart from the row because it lives on the posStat child.
		setFetchFields(new Object[] { studPosStat, studPosStat.posStat.nazPosStat });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, studPosStat.sifVU);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studPosStat.JMBAG);

		// The column titles differ from the single-record form: the code is titled "Šifra" and the
		// name column carries "Posebni status".
		FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Šifra", "", 4, this);
		addFormField(sifPosStatFF, studPosStat.sifPosStat);

		FormField nazPosStatFF = new TextFormField("F.posStatNazPosStat", "Posebni status", "", 40, this);
		addFormField(nazPosStatFF, studPosStat.posStat.nazPosStat);

		FormField datPocPosStatFF = new TextFormField("F.datPocPosStat", "Početak statusa", "", 10, this);
		addFormField(datPocPosStatFF, studPosStat.datPocPosStat);
	}
}
