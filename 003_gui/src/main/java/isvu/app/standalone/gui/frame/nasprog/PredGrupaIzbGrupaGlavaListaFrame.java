/*
 * Shows the list of elective subject heads with a quota for several elective groups and prints it
 * as a grid report. The form built in init is both registered with the frame and placed in it, and
 * preview passes the frame itself to the grid preview under a fixed title.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.PredGrupaIzbGrupaGlavaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista glava izbornih predmeta s kvotom za više izbornih grupa (ustanova, godina, semestar).
 */
public class PredGrupaIzbGrupaGlavaListaFrame extends ClassicFormFrame {

	/**
	 * Set only in init, so it stays null until init has run.
	 */
	protected PredGrupaIzbGrupaGlavaListaForm lista;

	protected void init() {
		lista = new PredGrupaIzbGrupaGlavaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title string is the report heading, not the window title.
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Izborni predmeti - kvota za više izbornih grupa");
	}
}
