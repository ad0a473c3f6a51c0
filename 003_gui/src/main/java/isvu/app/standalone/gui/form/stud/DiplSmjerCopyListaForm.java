/*
 * A grid of rule headers, each identified by institution, academic year and study-structure
 * element, from which one header is picked. Insert, update and delete are refused; every other
 * action follows the inherited rules. Headers are listed newest year first, then by element code.
 * The element name is read through the joined smjer row.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.DiplSmjerGlavaWrapper;

/**
 * Lista opisanih pravila izbora mentora/predmeta/teme (element strukture studija u akademskoj
 * godini) iz kojih se odabrano pravilo kopira u tekuće zaglavlje.
 */
public class DiplSmjerCopyListaForm extends GridForm {

	/** Wrapper zaglavlja pravila izbora */
	protected DiplSmjerGlavaWrapper diplSmjerGlava;

	public DiplSmjerCopyListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/diplSmjerGlava/smjer");
		// Attaching smjer is what makes diplSmjerGlava.smjer.nazSmjer available for the name
		// column below.
		setWrapper(diplSmjerGlava = new DiplSmjerGlavaWrapper("diplSmjerGlava", null, null, null, rwec));
		diplSmjerGlava.setOrderBy(new WrapperField[] { diplSmjerGlava.akGodina, diplSmjerGlava.sifSmjer },
			new String[] { "DESC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, diplSmjerGlava.sifVU, false, true);
		ff = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(ff, diplSmjerGlava.akGodina);
		ff = new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this);
		addFormField(ff, diplSmjerGlava.sifSmjer);
		ff = new TextFormField("F.nazSmjer", "Naziv", "", 40, this);
		addFormField(ff, diplSmjerGlava.smjer.nazSmjer);
	}

	/**
	 * Lista služi samo za odabir pravila koje se kopira.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		// Returning false for the three editing actions keeps this list for selection only. All
		// other actions are decided by the parent class.
		return super.isActionPermittedRoot(action);
	}
}
