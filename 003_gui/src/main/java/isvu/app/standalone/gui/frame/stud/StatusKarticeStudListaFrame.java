/*
 * Shows the code table of meal-card statuses in one grid form and prints it through the grid
 * report preview under a fixed heading.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StatusKarticeStudListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika statusa kartice iz sustava prehrane (lista okvira StatusKarticeStudFrame i lookup).
 */
public class StatusKarticeStudListaFrame extends ClassicFormFrame {

	protected StatusKarticeStudListaForm lista;

	protected void init() {
		lista = new StatusKarticeStudListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Status kartice iz sustava prehrane");
	}
}
