/*
 * Shows NasProgSmjerListaForm as the frame's only form and component; preview prints that grid
 * under a fixed report title.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NasProgSmjerListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista nastavnih programa elemenata strukture studija (lista okvira NasProgSmjerMDFrame).
 */
public class NasProgSmjerListaFrame extends ClassicFormFrame {

	protected NasProgSmjerListaForm lista;

	protected void init() {
		// The form gets this frame as its owner and is then added both as a form and as the
		// visible component.
		lista = new NasProgSmjerListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Predmeti u semestru za element strukture studija");
	}
}
