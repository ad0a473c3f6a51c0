/*
 * Hosts one grid form of courses the student has not enrolled in but meets the prerequisites for,
 * and adds a toolbar button that enrolls the marked rows through the form's upisUpPred. The button
 * label is also the action key. Both executeCustomAction and isActionPermittedByFrame compare
 * incoming actions with it. The button is permitted only while the form's Fsa state is PODACI, and
 * every other action is left to the superclass.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.UpPredIspunjenPredUvjetListaForm;

/**
 * Predmeti koje student nije upisao a ispunio je preduvjete za upis (otvara ga UpisGodineMDFrame
 * nakon fillUpPredIspunjenPredUvjet); označeni predmeti upisuju se gumbom.
 */
public class UpPredIspunjenPredUvjetListaFrame extends ClassicFormFrame {

	/**
	 * Changing this text also changes the action key that both handlers compare against.
	 */
	public static final String UPIS_BUTTON = "Upiši označene predmete";

	protected UpPredIspunjenPredUvjetListaForm upPredIspunjenPredUvjetListaForm;

	protected void init() {
		upPredIspunjenPredUvjetListaForm = new UpPredIspunjenPredUvjetListaForm(this);
		addForm(upPredIspunjenPredUvjetListaForm);
		addFrameComponent(upPredIspunjenPredUvjetListaForm);
	}

	public void addCustomToolbarButtons() {
		addCustomToolbarButton(new ControlButton(UPIS_BUTTON));
	}

	public void executeCustomAction(String action) {
		if (action.equals(UPIS_BUTTON)) {
			upPredIspunjenPredUvjetListaForm.upisUpPred();
		}
	}

	protected boolean isActionPermittedByFrame(String action) {
		if (action.equals(UPIS_BUTTON)) {
			return (upPredIspunjenPredUvjetListaForm.getFsa().getState() == Fsa.PODACI);
		} else
			return super.isActionPermittedByFrame(action);
	}
}
