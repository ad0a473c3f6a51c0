/*
 * Shows the list of tuition records as one grid form and prints it with the heading "Evidencija
 * školarine".
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.EvidSkolarinaGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista evidencija školarine (lista okvira EvidSkolarinaMDFrame).
 */
public class EvidSkolarinaGlavaListaFrame extends ClassicFormFrame {

	/**
	 * Assigned only in init.
	 */
	protected EvidSkolarinaGlavaListaForm lista;

	protected void init() {
		lista = new EvidSkolarinaGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		// Passes the frame to the grid preview with its heading.
		IsvuGridFormReportPreview.preview(this, "Evidencija školarine");
	}
}
