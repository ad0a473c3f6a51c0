/*
 * Edit form for a structure-element type whose name is kept in several languages. After building
 * the wrapper, it has the inherited MLForm set up parallel lists of form fields (ffieldsML) and
 * wrapper fields. It binds the code first, then the first-language name under its own label, and
 * then every other language below a ruler and a heading.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.TipSmjerMLWrapper;

import java.util.List;

/**
 * Forma tipa elementa strukture studija s nazivom na svim jezicima.
 */
public class TipSmjerMLForm extends MLForm {

	protected TipSmjerMLWrapper tipSmjer;

	public TipSmjerMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(tipSmjer = new TipSmjerMLWrapper(new RowWrapperExpandConstraint()));
		tipSmjer.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		setDefaultFormFieldLengths(new int[] { 20 });
		definirajMLListe();
		// wfieldsML and ffieldsML are read with the same index, so both lists must hold the
		// languages in the same order.
		List wfieldsML = tipSmjer.getWfieldsML();

		FormField sifTipSmjerFF = new TextFormField("F.sifTipSmjer", "Šifra tipa elementa strukture studija", "", 3, this);
		addFormField(sifTipSmjerFF, tipSmjer.sifTipSmjer);
		simpleLayoutAddNewline();

		// naziv na zadanom jeziku
		if (ffieldsML.size() >= 1) {
			// Entry 0 is the default-language name; when the list is empty, this block and the
			// later loop add nothing.
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv tipa elementa strukture studija");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv tipa elementa strukture studija na ostalim jezicima");

		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
