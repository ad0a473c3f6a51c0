package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudVUForm;

/**
 * Student na visokom učilištu, samo za pregled (lookup studenta na VU).
 */
public class StudVUFrame extends ClassicFormFrame {

	public static final String STUDVU_LISTA_NAME = "studVU_lista";
	public static final String STUDVU_LISTA_TITLE = "Lista-Student u visokom učilištu";
	public static final String STUDVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUListaFrame";

	protected StudVUForm studVUForm;

	protected void init() {
		// jednostavna forma: bez AAI podataka, unos, izmjena i brisanje nisu dopušteni
		studVUForm = new StudVUForm(this, true);
		addForm(studVUForm);
		addFrameComponent(studVUForm);
		bindList(STUDVU_LISTA_NAME, STUDVU_LISTA_TITLE, STUDVU_LISTA_CLASS);
	}
}
