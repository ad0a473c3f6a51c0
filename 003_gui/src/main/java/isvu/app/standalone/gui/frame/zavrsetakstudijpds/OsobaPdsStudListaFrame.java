/*
 * Shows students' mentors and advisers in one grid form, whose constructor also gets the caption
 * Mentori/savjetnici, and previews the grid as a report.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista mentora i savjetnika studenata.
 */
public class OsobaPdsStudListaFrame extends ClassicFormFrame {

	protected OsobaPdsStudListaForm lista;

	protected void init() {
		lista = new OsobaPdsStudListaForm(this, "Mentori/savjetnici");
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Studentovi mentori/savjetnici");
	}
}
