/*
 * Shows the list of similar-subject pairs and prints it as a grid report under the title of the
 * teaching-programme section.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.SlicanPredListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista sličnih predmeta (lista okvira SlicanPredFrame).
 */
public class SlicanPredListaFrame extends ClassicFormFrame {

	/**
	 * Assigned only in init.
	 */
	protected SlicanPredListaForm lista;

	protected void init() {
		lista = new SlicanPredListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * Prints the grid of this list form with the fixed heading given here.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Nastavni program - Slični predmeti");
	}
}
