/*
 * Shows the multilingual list of professional titles in one form, which init adds as both form and
 * component. preview prints the grid under the title "Stručni naziv".
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.StrucniNazivMLListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista stručnih naziva s nazivima na svim jezicima.
 */
public class StrucniNazivMLListaFrame extends ClassicFormFrame {

	protected StrucniNazivMLListaForm lista;

	protected void init() {
		lista = new StrucniNazivMLListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Stručni naziv");
	}
}
