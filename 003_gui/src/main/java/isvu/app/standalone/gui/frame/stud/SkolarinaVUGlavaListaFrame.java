/*
 * Shows the list of tuition fees registered at universities in one grid form, and prints it
 * through the grid report preview under a fixed heading.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.SkolarinaVUGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista registriranih školarina na visokim učilištima (lista okvira SkolarinaVUMDFrame).
 */
public class SkolarinaVUGlavaListaFrame extends ClassicFormFrame {

	protected SkolarinaVUGlavaListaForm lista;

	protected void init() {
		lista = new SkolarinaVUGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Školarina na visokom učilištu");
	}
}
