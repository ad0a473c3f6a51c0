/*
 * Grid frame wrapping one RasporedStudGrupaGlavaListaForm. init creates the form with this frame
 * as owner and adds it with addForm and addFrameComponent; preview forwards the frame to
 * IsvuGridFormReportPreview with the title "Grupe za raspoređivanje studenata".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.RasporedStudGrupaGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista grupa za raspoređivanje studenata (lista okvira RasporedStudGrupaMDFrame).
 */
public class RasporedStudGrupaGlavaListaFrame extends ClassicFormFrame {

	protected RasporedStudGrupaGlavaListaForm lista;

	protected void init() {
		lista = new RasporedStudGrupaGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Grupe za raspoređivanje studenata");
	}
}
