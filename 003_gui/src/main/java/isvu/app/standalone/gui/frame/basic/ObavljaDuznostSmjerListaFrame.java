/*
 * Grid frame holding one ObavljaDuznostSmjerListaForm. init creates the form with this frame as
 * owner, registers it with addForm and places the same instance with addFrameComponent; preview
 * hands the frame to the report previewer.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ObavljaDuznostSmjerListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista obavljanja dužnosti na elementu strukture studija (lista okvira ObavljaDuznostSmjerFrame).
 */
public class ObavljaDuznostSmjerListaFrame extends ClassicFormFrame {

	protected ObavljaDuznostSmjerListaForm lista;

	protected void init() {
		lista = new ObavljaDuznostSmjerListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		// Only this frame reference and the fixed title are passed; nothing else reaches the
		// previewer from here.
		IsvuGridFormReportPreview.preview(this, "Obavljanje dužnosti na elementu strukture studija");
	}
}
