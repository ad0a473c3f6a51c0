/*
 * Holds one NaseljeDGUForm, binds its own list frame, and attaches two lookups on the
 * city/municipality code. The constructor sets the help ID. init creates and adds the form first,
 * because both bindLookup calls take that form as an argument. The target frames are named by
 * class-name strings that the compiler does not check.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.NaseljeDGUForm;

/**
 * Registar naselja Državne geodetske uprave (DGU); grad/općina se bira lookupom.
 */
public class NaseljeDGUFrame extends ClassicFormFrame {

	public static final String NASELJEDGU_LISTA_NAME = "naseljeDGU_lista";
	public static final String NASELJEDGU_LISTA_TITLE = "Lista-Naselje - DGU";
	public static final String NASELJEDGU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.NaseljeDGUListaFrame";

	/**
	 * These name the single-record city/municipality frame used by the free lookup. The
	 * GRADOPCINADGU_LISTA set below serves the grid lookup.
	 */
	public static final String GRADOPCINADGU_NAME = "gradOpcinaDGU";
	public static final String GRADOPCINADGU_TITLE = "Grad/općina - DGU";
	public static final String GRADOPCINADGU_MENU = "Grad/općina - DGU";
	public static final String GRADOPCINADGU_CLASS = "isvu.app.standalone.gui.frame.basic.GradOpcinaDGUFrame";
	public static final String GRADOPCINADGU_LISTA_NAME = "gradOpcinaDGU_lista";
	public static final String GRADOPCINADGU_LISTA_TITLE = "Lista-Grad/općina - DGU";
	public static final String GRADOPCINADGU_LISTA_MENU = "Lista-Grad/općina - DGU";
	public static final String GRADOPCINADGU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.GradOpcinaDGUListaFrame";

	protected NaseljeDGUForm naseljeDGUForm;

	public NaseljeDGUFrame() {
		setHelpIDString("ID_naseljeDGU");
	}

	protected void init() {
		naseljeDGUForm = new NaseljeDGUForm(this);
		addForm(naseljeDGUForm);
		addFrameComponent(naseljeDGUForm);
		bindList(NASELJEDGU_LISTA_NAME, NASELJEDGU_LISTA_TITLE, NASELJEDGU_LISTA_CLASS);

		// Both arrays name F.sifGradOpcinaDGU, and both bindLookup calls below reuse these same
		// two arrays. As a result, the free and grid lookups key on identical fields.
		Object[] bfFkGradOpcinaDGU = { "F.sifGradOpcinaDGU" };
		Object[] bfPkGradOpcinaDGU = { "F.sifGradOpcinaDGU" };
		bindLookup("Lookup free", GRADOPCINADGU_TITLE, GRADOPCINADGU_NAME, GRADOPCINADGU_MENU, GRADOPCINADGU_CLASS, naseljeDGUForm, bfFkGradOpcinaDGU, bfPkGradOpcinaDGU);
		bindLookup("Lookup grid", GRADOPCINADGU_LISTA_TITLE, GRADOPCINADGU_LISTA_NAME, GRADOPCINADGU_LISTA_MENU, GRADOPCINADGU_LISTA_CLASS, naseljeDGUForm, bfFkGradOpcinaDGU, bfPkGradOpcinaDGU);
	}
}
