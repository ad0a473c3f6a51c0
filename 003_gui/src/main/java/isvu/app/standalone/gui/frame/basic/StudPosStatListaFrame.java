/*
 * Frame holding one StudPosStatListaForm, named as the list class in StudPosStatFrame's binding
 * string; the compiler would not catch a class rename.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudPosStatListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Lista posebnih statusa studenata na visokom učilištu (lookup posebnog statusa studenta).
 */
public class StudPosStatListaFrame extends ClassicFormFrame {

	protected StudPosStatListaForm lista;

	protected void init() {
		lista = new StudPosStatListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}

	/**
	 * The title equals STUDPOSSTAT_LISTA_TITLE minus "Lista-".
	 */
	public void preview() {
		IsvuGridFormReportPreview.preview(this, "Poseban status studenta");
	}
}
