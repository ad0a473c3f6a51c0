/*
 * Grid listing over the vrNagradaVU wrapper with three columns: institution code, award-type code
 * and award-type description. Unlike the other forms here, the wrapper is built with the
 * no-argument constructor, and then ordered with setDefaultOrderBy like the rest.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrNagradaVUWrapper;

/**
 * Lista vrsta nagrada visokog učilišta (lookup).
 */
public class VrNagradaVUListaForm extends GridForm {

	protected VrNagradaVUWrapper vrNagradaVU;

	public VrNagradaVUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// No-argument constructor, unlike the five-argument form used by the other wrappers in
		// this package.
		setWrapper(vrNagradaVU = new VrNagradaVUWrapper());
		vrNagradaVU.setDefaultOrderBy();
	}

	/**
	 * Columns appear in call order: sifVU, then sifVrNagrada, then opisVrNagrada.
	 */
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, vrNagradaVU.sifVU);
		FormField sifVrNagradaFF = new TextFormField("F.sifVrNagrada", "Vrsta nagrade", "", 4, this);
		addFormField(sifVrNagradaFF, vrNagradaVU.sifVrNagrada);
		FormField opisVrNagradaFF = new TextFormField("F.opisVrNagrada", "Opis vrste nagrade", "", 40, this);
		addFormField(opisVrNagradaFF, vrNagradaVU.opisVrNagrada);
	}
}
