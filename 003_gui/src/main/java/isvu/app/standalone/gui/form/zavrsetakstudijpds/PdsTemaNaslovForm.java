/*
 * Edits one title-and-abstract row per language for a postgraduate thesis topic. The constructor
 * fixes the call order. setDefaultWrapper creates the wrapper and stores it in pdsTemaNaslov,
 * setDefaultFormFields binds controls to that wrapper's fields, and addToForm runs last, once all
 * fields exist. Swapping the first two calls would dereference a null pdsTemaNaslov.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.PdsTemaNaslovWrapper;

/**
 * Naslov i sažetak teme poslijediplomskog rada na jeziku (jedan zapis po jeziku).
 */
public class PdsTemaNaslovForm extends FreeForm {

	protected PdsTemaNaslovWrapper pdsTemaNaslov;

	public PdsTemaNaslovForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Paths are separated by |: the first is the row node itself and the second is its related
		// pdsTema node.
		rwec.setAttachPattern("/pdsTemaNaslov|/pdsTemaNaslov/pdsTema");
		setWrapper(pdsTemaNaslov = new PdsTemaNaslovWrapper(rwec));
		// Rows are sorted by language code, so each language's title appears in a fixed order.
		wrapper.setOrderBy(new WrapperField[] { pdsTemaNaslov.oznJezik });
	}

	public void setDefaultFormFields() {
		// The three key fields sifVU, JMBAG and sifPDSTema carry a trailing false; the language,
		// title and abstract fields are bound without it.
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), pdsTemaNaslov.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), pdsTemaNaslov.JMBAG, false);
		addFormField(new TextFormField("F.sifPDSTema", "Tema", "", 6, this), pdsTemaNaslov.sifPDSTema, false);
		addFormField(new TextFormField("F.oznJezik", "Jezik", "", 3, this), pdsTemaNaslov.oznJezik);
		simpleLayoutAddNewline();
		addFormField(new TextAreaFormField("F.naslovTema", "Naslov teme", "", layoutRow, 18, 30, 2, 0, 0, 0, 0, 60, 5, this),
				pdsTemaNaslov.naslovTema);
		// Advances the layout by 2, the same figure passed to the title area above; the abstract
		// area below pairs 4 with 4 in the same way.
		simpleLayoutAddNewline(2);
		addFormField(new TextAreaFormField("F.sazetakTema", "Sažetak", "", layoutRow, 18, 30, 4, 0, 0, 0, 0, 60, 40, this),
				pdsTemaNaslov.sazetakTema);
		simpleLayoutAddNewline(4);
	}
}
