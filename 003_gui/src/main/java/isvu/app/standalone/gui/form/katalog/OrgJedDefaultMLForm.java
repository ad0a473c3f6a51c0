package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.form.basic.OrgJedForm;

/**
 * Forma ustrojstvene jedinice s nazivom na zadanom jeziku (naziv iz glavne tablice); nazive na
 * ostalim jezicima i u padežima drži lista ispod nje. Okvir i lista je nalaze po nazivu
 * "orgJedDefaultML".
 */
public class OrgJedDefaultMLForm extends OrgJedForm {

	public OrgJedDefaultMLForm(FormFrame frame) {
		super(frame);
		setName("orgJedDefaultML");
	}
}
