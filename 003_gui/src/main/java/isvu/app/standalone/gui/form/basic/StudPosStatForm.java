/*
 * Single-record form for a student's special status at an institution, with the status name shown
 * beside its code. setDefaultWrapper builds an expand constraint that attaches the posStat child,
 * so the fetch can include posStat.nazPosStat. setDefaultFormFields then binds five text fields,
 * one of them to that child column, and addToForm runs last.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StudPosStatWrapper;

/**
 * Forma posebnog statusa studenta na visokom učilištu (s nazivom posebnog statusa).
 */
public class StudPosStatForm extends FreeForm {

	protected StudPosStatWrapper studPosStat;

	public StudPosStatForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two paths joined by '|': the row itself and its posStat child, which holds the status
		// name.
		rwec.setAttachPattern("/studPosStat|/studPosStat/posStat");
		setWrapper(studPosStat = new StudPosStatWrapper(rwec));
		studPosStat.setDefaultOrderBy();
		// Fetches the whole row plus the status name, which belongs to the posStat child rather
		// than to the row itself.
		setFetchFields(new Object[] { studPosStat, studPosStat.posStat.nazPosStat });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, studPosStat.sifVU);
		simpleLayoutAddNewline();

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
		addFormField(JMBAGFF, studPosStat.JMBAG);
		simpleLayoutAddNewline();

		FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Poseban status", "", 4, this);
		// No newline follows, so the name field comes next on the same line as the code; its empty
		// label lets the code's label cover both.
		addFormField(sifPosStatFF, studPosStat.sifPosStat);

		FormField nazPosStatFF = new TextFormField("F.posStatNazPosStat", "", "", 40, this);
		addFormField(nazPosStatFF, studPosStat.posStat.nazPosStat);
		simpleLayoutAddNewline();

		FormField datPocPosStatFF = new TextFormField("F.datPocPosStat", "Početak statusa", "", 10, this);
		addFormField(datPocPosStatFF, studPosStat.datPocPosStat);
		simpleLayoutAddNewline();
	}
}
