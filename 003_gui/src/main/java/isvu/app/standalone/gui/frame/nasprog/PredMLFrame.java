package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.PredForm;

/**
 * Predmet (pred), okvir za odabir predmeta iz okvira nastavnog plana (grupe za nastavu,
 * raspoređivanje studenata, uvjeti dohvata, ispiti). Okvir koji ga otvara ograničava ga na
 * visoko učilište (F.sifVU) i dodatnim uvjetom nad tablicom pred.
 */
public class PredMLFrame extends ClassicFormFrame {

	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	protected PredForm predForm;

	protected void init() {
		predForm = new PredForm(this);
		addForm(predForm);
		addFrameComponent(predForm);
		bindList(PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS);
	}
}
