/*
 * Shows one classification-procedure result in a single form and registers
 * RezultatRazredListaFrame from the basic package as its browse list, by name, title and class.
 * init adds the form to the frame before it binds the list.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.RezultatRazredForm;

/**
 * Rezultat razredbenog postupka (jedan zapis; lookup prijave na razredbeni postupak).
 */
public class RezultatRazredFrame extends ClassicFormFrame {

	public static final String REZULTATRAZRED_LISTA_NAME = "rezultatRazred_lista";
	public static final String REZULTATRAZRED_LISTA_TITLE = "Lista-Rezultat razredbenog postupka";
	public static final String REZULTATRAZRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RezultatRazredListaFrame";

	protected RezultatRazredForm rezultatRazredForm;

	protected void init() {
		rezultatRazredForm = new RezultatRazredForm(this);
		addForm(rezultatRazredForm);
		addFrameComponent(rezultatRazredForm);
		bindList(REZULTATRAZRED_LISTA_NAME, REZULTATRAZRED_LISTA_TITLE, REZULTATRAZRED_LISTA_CLASS);
	}
}
