package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NastGodinaTempListaForm;

/**
 * Lista nastavnih godina (lookup uvjeta "nastavna godina" u okviru UvjetiDohvataTempListaFrame).
 */
public class NastGodinaTempListaFrame extends ClassicFormFrame {

	protected NastGodinaTempListaForm lista;

	protected void init() {
		lista = new NastGodinaTempListaForm(this);
		addForm(lista);
		addFrameComponent(lista);
	}
}
