/*
 * Form for a way of studying, with its code and a name in every language. The MLForm superclass
 * supplies the list of language fields ffieldsML, which is paired by index with the wrapper's
 * wfieldsML. The first pair is the default-language name; the remaining pairs go below a separator
 * line and a heading.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.nasprog.NacIzvStudijMLWrapper;

import java.util.List;

/**
 * Forma načina izvođenja studija s nazivom na svim jezicima.
 */
public class NacIzvStudijMLForm extends MLForm {

	protected NacIzvStudijMLWrapper nacIzvStudij;

	public NacIzvStudijMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The expand constraint is empty, so no relation is attached here.
		setWrapper(nacIzvStudij = new NacIzvStudijMLWrapper(new RowWrapperExpandConstraint()));
		nacIzvStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The field length is set before definirajMLListe is called, and ffieldsML is read only
		// after that call.
		setDefaultFormFieldLengths(new int[] { 40 });
		definirajMLListe();
		// Element i of this list is bound to element i of ffieldsML, so both lists must have the
		// same order.
		List wfieldsML = nacIzvStudij.getWfieldsML();

		FormField oznNacIzvStudijFF = new TextFormField("F.oznNacIzvStudij", "Oznaka načina izvođenja studija", "", 2, this);
		addFormField(oznNacIzvStudijFF, nacIzvStudij.oznNacIzvStudij);
		simpleLayoutAddNewline();

		// naziv na zadanom jeziku
		if (ffieldsML.size() >= 1) {
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv načina izvođenja studija");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		// The separator is placed on the current layout row, and the heading goes on the row after
		// it.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv načina izvođenja studija na ostalim jezicima");

		// When there is only one language this loop does not run, and the heading stands alone.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
