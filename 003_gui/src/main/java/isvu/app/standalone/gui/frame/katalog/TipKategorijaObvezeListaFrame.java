/*
 * Grid list of obligation category types, named by TipKategorijaObvezeFrame's list class constant.
 * init adds a single TipKategorijaObvezeListaForm as form and component, and preview prints the
 * grid titled "Tip kategorija obveze".
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.TipKategorijaObvezeListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista tipova kategorija obveza (lista okvira TipKategorijaObvezeFrame).
 */
public class TipKategorijaObvezeListaFrame extends ClassicFormFrame {

	protected TipKategorijaObvezeListaForm lista;

	protected void init() {
		lista = new TipKategorijaObvezeListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Tip kategorija obveze");
	}
}
