/*
 * Shows a student's personal data in one form and binds no list or lookup of its own.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudOPForm;

/**
 * Osobni podaci studenta (lookup studenta po JMBAG-u).
 */
public class StudOPFrame extends ClassicFormFrame {

	protected StudOPForm studOPForm;

	protected void init() {
		studOPForm = new StudOPForm(this);
		addForm(studOPForm);
		addFrameComponent(studOPForm);
	}
}
