/*
 * Edits study parameters per academic year in one ParamSmjerAkGodForm. init registers the form,
 * its list frame and three lookups: one for institution, and free and grid lookups for the
 * structure element that share the same field arrays. When lastChild is one of the structure
 * element frames, customizeOpening copies the form's F.sifVU into that child's QBE string.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.ParamSmjerAkGodForm;

/**
 * Parametri studija (elementa strukture studija) u akademskoj godini.
 */
public class ParamSmjerAkGodFrame extends ClassicFormFrame {

	public static final String PARAMSMJERAKGOD_LISTA_NAME = "paramSmjerAkGod_lista";
	public static final String PARAMSMJERAKGOD_LISTA_TITLE = "Lista - Parametri studija u akademskoj godini";
	public static final String PARAMSMJERAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.ParamSmjerAkGodListaFrame";
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
	public static final String SMJER_NAME = "smjer";
	public static final String SMJER_TITLE = "Element strukture studija";
	public static final String SMJER_MENU = "Element strukture studija";
	public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
	public static final String SMJER_LISTA_NAME = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_MENU = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	protected ParamSmjerAkGodForm paramSmjerAkGodForm;

	public ParamSmjerAkGodFrame() {
		setHelpIDString("ID_paramSmjerAkGod");
	}

	protected void init() {
		paramSmjerAkGodForm = new ParamSmjerAkGodForm(this);
		addForm(paramSmjerAkGodForm);
		addFrameComponent(paramSmjerAkGodForm);

		bindList(PARAMSMJERAKGOD_LISTA_NAME, PARAMSMJERAKGOD_LISTA_TITLE, PARAMSMJERAKGOD_LISTA_CLASS);

		// The form's F.sifVU is paired with the lookup's F.sifOrgJed.
		bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
				paramSmjerAkGodForm, new Object[] { "F.sifVU" }, new Object[] { "F.sifOrgJed" });
		Object[] bfSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
		// Only F.sifSmjer is marked sensitive; F.sifVU is matched but does not appear in this
		// list.
		Object[] bfSensitiveSmjer = new Object[] { "F.sifSmjer" };
		bindLookup("Lookup free", SMJER_MENU, SMJER_NAME, SMJER_TITLE, SMJER_CLASS, paramSmjerAkGodForm, bfSmjer, bfSmjer,
				bfSensitiveSmjer);
		bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME, SMJER_LISTA_TITLE, SMJER_LISTA_CLASS,
				paramSmjerAkGodForm, bfSmjer, bfSmjer, bfSensitiveSmjer);
	}

	/**
	 * Elementi strukture studija nude se za visoko učilište forme.
	 */
	protected void customizeOpening() {
		// childForm is fetched before the name check, but only structure element children use it.
		ClassicForm childForm = lastChild.getDefaultForm();
		// The institution lookup, ORGJED_LISTA_NAME, gets no preset here.
		if (lastChild.getName().equals(SMJER_NAME) || lastChild.getName().equals(SMJER_LISTA_NAME)) {
			WrapperField sifVU = paramSmjerAkGodForm.getFormField("F.sifVU").getWrapperField();
			// If the form's institution is empty, the child opens with no preset; an institution
			// of 5 sets the child's F.sifVU QBE string to 5.
			if (!sifVU.isNull()) {
				childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
			}
		}
	}
}
