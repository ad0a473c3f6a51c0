/*
 * Frame holding one StrukaListaForm, the class that StrukaFrame binds as its list; preview passes
 * this frame and a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StrukaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika: strukovna područja (lista okvira StrukaFrame).
 */
public class StrukaListaFrame extends ClassicFormFrame {

	protected StrukaListaForm lista;

	/**
	 * Same create-then-add order as in StrukaFrame.
	 */
	protected void init() {
		lista = new StrukaListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Strukovno područje");
	}
}
