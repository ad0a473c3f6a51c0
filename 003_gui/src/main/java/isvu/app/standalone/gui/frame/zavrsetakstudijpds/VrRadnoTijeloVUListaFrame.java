/*
 * Lists kinds of working body at institutions in one grid form and previews the grid as a report
 * under the singular kind name.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.VrRadnoTijeloVUListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista vrsta radnih tijela na visokom učilištu (lista okvira VrRadnoTijeloVUFrame).
 */
public class VrRadnoTijeloVUListaFrame extends ClassicFormFrame {

	protected VrRadnoTijeloVUListaForm lista;

	protected void init() {
		lista = new VrRadnoTijeloVUListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Vrsta radnog tijela na visokom učilištu");
	}
}
