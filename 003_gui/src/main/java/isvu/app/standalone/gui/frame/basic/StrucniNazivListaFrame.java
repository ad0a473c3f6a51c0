/*
 * Frame holding one StrucniNazivListaForm; init creates and adds it, and preview passes this frame
 * with the title "Stručni naziv" to the grid report preview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StrucniNazivListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista stručnih naziva.
 */
public class StrucniNazivListaFrame extends ClassicFormFrame {

	protected StrucniNazivListaForm lista;

	protected void init() {
		lista = new StrucniNazivListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Stručni naziv");
	}
}
