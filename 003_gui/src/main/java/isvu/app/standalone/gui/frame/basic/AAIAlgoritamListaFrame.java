/*
 * Frame holding the AAI algorithm grid. init creates, registers and shows the list form, and
 * preview prints the grid under the title Algoritam za AAI.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AAIAlgoritamListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista algoritama za AAI (lista okvira AAIAlgoritamFrame).
 */
public class AAIAlgoritamListaFrame extends ClassicFormFrame {

	protected AAIAlgoritamListaForm lista;

	protected void init() {
		lista = new AAIAlgoritamListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Algoritam za AAI");
	}
}
