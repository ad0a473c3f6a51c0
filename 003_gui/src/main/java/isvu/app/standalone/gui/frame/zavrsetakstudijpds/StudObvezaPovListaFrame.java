/*
 * Lists student obligations before a committee in one grid form and previews that grid as a report
 * with a fixed title.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista obveza studenata pred povjerenstvom.
 */
public class StudObvezaPovListaFrame extends ClassicFormFrame {

	protected StudObvezaPovListaForm lista;

	protected void init() {
		lista = new StudObvezaPovListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Obveza studenta pred povjerenstvom");
	}
}
