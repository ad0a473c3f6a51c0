/*
 * Shows a postgraduate student's personal data in one form and registers StudentPDSListaFrame as
 * its browse list by name, title and class. The frame has a single form and no detail list.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.StudentPDSForm;

/**
 * Student poslijediplomskog studija: osobni podaci.
 */
public class StudentPDSMDFrame extends ClassicFormFrame {

	/**
	 * The class string names StudentPDSListaFrame in this package.
	 */
	public static final String STUDENTPDS_LISTA_NAME = "studentPDS_lista";
	public static final String STUDENTPDS_LISTA_TITLE = "Lista - Student";
	public static final String STUDENTPDS_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSListaFrame";

	protected StudentPDSForm forma;

	protected void init() {
		forma = new StudentPDSForm(this);
		addForm(forma);
		addFrameComponent(forma);
		bindList(STUDENTPDS_LISTA_NAME, STUDENTPDS_LISTA_TITLE, STUDENTPDS_LISTA_CLASS);
	}
}
