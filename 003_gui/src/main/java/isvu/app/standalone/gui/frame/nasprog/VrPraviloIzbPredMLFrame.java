/*
 * Opens the form for types of rules on enrolling elective subjects and ties it to their list
 * frame, which lives in this package. The constructor sets the help topic; init builds and places
 * the form and binds the list.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.VrPraviloIzbPredMLForm;

/**
 * Vrsta pravila za upis izbornih predmeta s opisom na svim jezicima.
 */
public class VrPraviloIzbPredMLFrame extends ClassicFormFrame {

	/**
	 * Name, title and class passed together to bindList.
	 */
	public static final String VRPRAVILOIZBPRED_LISTA_NAME = "vrPraviloIzbPred_lista";
	public static final String VRPRAVILOIZBPRED_LISTA_TITLE = "Lista - Vrsta pravila za upis izbornih predmeta";
	public static final String VRPRAVILOIZBPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.VrPraviloIzbPredMLListaFrame";

	/**
	 * Assigned only in init.
	 */
	protected VrPraviloIzbPredMLForm vrPraviloIzbPredForm;

	public VrPraviloIzbPredMLFrame() {
		// Help topic ID of this frame.
		setHelpIDString("ID_vrPraviloIzbPred");
	}

	protected void init() {
		vrPraviloIzbPredForm = new VrPraviloIzbPredMLForm(this);
		addForm(vrPraviloIzbPredForm);
		addFrameComponent(vrPraviloIzbPredForm);
		// Ties the form to VrPraviloIzbPredMLListaFrame.
		bindList(VRPRAVILOIZBPRED_LISTA_NAME, VRPRAVILOIZBPRED_LISTA_TITLE, VRPRAVILOIZBPRED_LISTA_CLASS);
	}
}
