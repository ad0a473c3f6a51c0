/*
 * Grid frame for one PolUZanimanjuListaForm, the class that PolUZanimanjuFrame names in its
 * bindList constants. init creates, registers and displays the form; preview forwards with the
 * title "Položaj u zanimanju".
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PolUZanimanjuListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista šifarnika položaja u zanimanju (lista okvira PolUZanimanjuFrame i lookup).
 */
public class PolUZanimanjuListaFrame extends ClassicFormFrame {

	protected PolUZanimanjuListaForm lista;

	protected void init() {
		lista = new PolUZanimanjuListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Položaj u zanimanju");
	}
}
