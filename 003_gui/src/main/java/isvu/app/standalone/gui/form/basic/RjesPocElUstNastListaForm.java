/*
 * Lists decisions on students' starting semesters as a grid, one row per decision, with the
 * student's name read from the related stud row. The constructor creates the wrapper with its
 * expand constraint before binding the fields, because the name fields reach through
 * rjesPocElUstNast.studVU.stud.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.RjesPocElUstNastWrapper;

/**
 * Lista rješenja o početnom semestru na studentovom studiju.
 */
public class RjesPocElUstNastListaForm extends GridForm {

	protected RjesPocElUstNastWrapper rjesPocElUstNast;

	public RjesPocElUstNastListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Only the path from studVU to stud is attached, which matches the only related fields
		// used here.
		rwec.setAttachPattern("/rjesPocElUstNast/studVU/stud");
		setWrapper(rjesPocElUstNast = new RjesPocElUstNastWrapper(rwec));
		rjesPocElUstNast.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, rjesPocElUstNast.sifVU);

		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 9, this);
		addFormField(JMBAGFF, rjesPocElUstNast.JMBAG);

		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 16, this);
		addFormField(prezStudFF, rjesPocElUstNast.studVU.stud.prezStud);

		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 12, this);
		addFormField(imeStudFF, rjesPocElUstNast.studVU.stud.imeStud);

		// This is a plain text field, not the combo box of the free form, so the raw stored code
		// such as "N" or "2" is shown instead of "Ne" or "Drugi".
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		addFormField(paralelniStudijFF, rjesPocElUstNast.paralelniStudij);

		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Početni semestar", "", 2, this);
		addFormField(rbrElUstNastFF, rjesPocElUstNast.rbrElUstNast);

		FormField brojRjesenjeFF = new TextFormField("F.brojRjesenje", "Broj rješenja", "", 15, this);
		addFormField(brojRjesenjeFF, rjesPocElUstNast.brojRjesenje);

		FormField datumRjesenjeFF = new TextFormField("F.datumRjesenje", "Datum rješenja", "", 7, this);
		addFormField(datumRjesenjeFF, rjesPocElUstNast.datumRjesenje);
	}
}
