/*
 * Holds OtkljucRokListaForm as the single grid of a classic frame, created and placed in init.
 * preview sends the frame to IsvuGridFormReportPreview under the title "Otključavanje ispitnih
 * rokova".
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.ispit.OtkljucRokListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista otključavanja ispitnih rokova (lista okvira OtkljucRokMDFrame).
 */
public class OtkljucRokListaFrame extends ClassicFormFrame {

	protected OtkljucRokListaForm lista;

	protected void init() {
		lista = new OtkljucRokListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Otključavanje ispitnih rokova");
	}
}
