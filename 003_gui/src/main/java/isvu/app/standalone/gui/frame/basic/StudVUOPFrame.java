package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.StudVUOPForm;

/**
 * Odabir studenta visokog učilišta (lookup studenta po JMBAG-u i učilištu).
 */
public class StudVUOPFrame extends ClassicFormFrame {

	protected StudVUOPForm studVUOPForm;

	protected void init() {
		studVUOPForm = new StudVUOPForm(this);
		addForm(studVUOPForm);
		addFrameComponent(studVUOPForm);
	}
}
