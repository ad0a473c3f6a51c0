/*
 * Lists working bodies for postgraduate studies; its grid form class is RadnoTijeloListaForm,
 * without the Pds part of the frame's own name.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.RadnoTijeloListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista radnih tijela za poslijediplomske studije.
 */
public class RadnoTijeloPdsListaFrame extends ClassicFormFrame {

	protected RadnoTijeloListaForm lista;

	protected void init() {
		lista = new RadnoTijeloListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Radno tijelo");
	}
}
