/*
 * Frame for editing AAI algorithms. The constructor sets the help ID. init creates the form,
 * registers and shows it, and then binds a companion list frame by name, title and class name.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.AAIAlgoritamForm;

/**
 * Algoritmi za AAI: kako se generira identifikator korisnika (UID) ili prvi dio mail adrese
 * novog elektroničkog identiteta.
 */
public class AAIAlgoritamFrame extends ClassicFormFrame {

	public static final String AAIALGORITAM_LISTA_NAME = "AAIAlgoritam_lista";
	public static final String AAIALGORITAM_LISTA_TITLE = "Lista - Algoritam za AAI";
	/**
	 * This is a plain string, so renaming AAIAlgoritamListaFrame or its package is not caught by
	 * the compiler.
	 */
	public static final String AAIALGORITAM_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AAIAlgoritamListaFrame";

	protected AAIAlgoritamForm AAIAlgoritamForm;

	public AAIAlgoritamFrame() {
		setHelpIDString("ID_AAIAlgoritam");
	}

	protected void init() {
		AAIAlgoritamForm = new AAIAlgoritamForm(this);
		addForm(AAIAlgoritamForm);
		addFrameComponent(AAIAlgoritamForm);
		bindList(AAIALGORITAM_LISTA_NAME, AAIALGORITAM_LISTA_TITLE, AAIALGORITAM_LISTA_CLASS);
	}
}
