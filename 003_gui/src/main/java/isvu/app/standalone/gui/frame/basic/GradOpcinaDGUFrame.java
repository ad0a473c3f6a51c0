/*
 * Holds one GradOpcinaDGUForm, binds its own list frame, and attaches two lookups on the county
 * code. The constructor sets the help ID. init creates and adds the form first, because bindList's
 * sibling calls to bindLookup receive that form as an argument. The target frames are named by
 * class-name strings, which the compiler does not check.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.GradOpcinaDGUForm;

/**
 * Registar gradova i općina Državne geodetske uprave (DGU); županija se bira lookupom.
 */
public class GradOpcinaDGUFrame extends ClassicFormFrame {

	public static final String GRADOPCINADGU_LISTA_NAME = "gradOpcinaDGU_lista";
	public static final String GRADOPCINADGU_LISTA_TITLE = "Lista-Grad/općina - DGU";
	public static final String GRADOPCINADGU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.GradOpcinaDGUListaFrame";

	/**
	 * These name the single-record county frame used by the free lookup. The ZUPANIJADGU_LISTA set
	 * below serves the grid lookup.
	 */
	public static final String ZUPANIJADGU_NAME = "zupanijaDGU";
	public static final String ZUPANIJADGU_TITLE = "Županija - DGU";
	public static final String ZUPANIJADGU_MENU = "Županija - DGU";
	public static final String ZUPANIJADGU_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaDGUFrame";
	public static final String ZUPANIJADGU_LISTA_NAME = "zupanijaDGU_lista";
	public static final String ZUPANIJADGU_LISTA_TITLE = "Lista-Županija - DGU";
	public static final String ZUPANIJADGU_LISTA_MENU = "Lista-Županija - DGU";
	public static final String ZUPANIJADGU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ZupanijaDGUListaFrame";

	protected GradOpcinaDGUForm gradOpcinaDGUForm;

	public GradOpcinaDGUFrame() {
		setHelpIDString("ID_gradOpcinaDGU");
	}

	protected void init() {
		gradOpcinaDGUForm = new GradOpcinaDGUForm(this);
		addForm(gradOpcinaDGUForm);
		addFrameComponent(gradOpcinaDGUForm);
		bindList(GRADOPCINADGU_LISTA_NAME, GRADOPCINADGU_LISTA_TITLE, GRADOPCINADGU_LISTA_CLASS);

		// Both arrays name F.sifZupanijaDGU, and both bindLookup calls reuse these same two
		// arrays. As a result, the free and grid lookups key on identical fields.
		Object[] bfFkZupanijaDGU = { "F.sifZupanijaDGU" };
		Object[] bfPkZupanijaDGU = { "F.sifZupanijaDGU" };
		bindLookup("Lookup free", ZUPANIJADGU_TITLE, ZUPANIJADGU_NAME, ZUPANIJADGU_MENU, ZUPANIJADGU_CLASS, gradOpcinaDGUForm, bfFkZupanijaDGU, bfPkZupanijaDGU);
		bindLookup("Lookup grid", ZUPANIJADGU_LISTA_TITLE, ZUPANIJADGU_LISTA_NAME, ZUPANIJADGU_LISTA_MENU, ZUPANIJADGU_LISTA_CLASS, gradOpcinaDGUForm, bfFkZupanijaDGU, bfPkZupanijaDGU);
	}
}
