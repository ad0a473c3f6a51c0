/*
 * Edits pairs of a subject and a subject similar to it in one form, with its own list, and offers
 * four lookups that fill the form's two subject codes. Both codes are picked from the same subject
 * frame class and subject list class, opened under different names. Each lookup copies F.sifPred
 * of the chosen row, into F.sifPred for the subject lookups and into F.sifSlicanPred for the
 * similar-subject lookups. init must build the form before the lookups are bound, because each
 * bindLookup call receives slicanPredForm.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.SlicanPredForm;

/**
 * Nastavni program - Slični predmeti: predmetu se pridružuju njemu slični predmeti.
 */
public class SlicanPredFrame extends ClassicFormFrame {

	/**
	 * List of the similar-subject pairs themselves, bound with bindList in init.
	 */
	public static final String SLICANPRED_LISTA_NAME = "slicanPred_lista";
	public static final String SLICANPRED_LISTA_TITLE = "Lista - Slični predmeti";
	public static final String SLICANPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.SlicanPredListaFrame";

	// Predmet
	public static final String PRED_NAME = "pred";
	/**
	 * Title, menu text and class for the free-form subject lookup; the class is reused for the
	 * similar subject.
	 */
	public static final String PRED_TITLE = "Predmet";
	public static final String PRED_MENU = "Predmet";
	public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

	/**
	 * Grid lookup of subjects; its class is also reused for the similar subject.
	 */
	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_MENU = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	// Sličan predmet (isti okviri predmeta pod svojim nazivima: okvir lookupa traži se po nazivu)
	public static final String PREDSLICAN_NAME = "predSlican";
	/**
	 * No class constant is declared for the similar subject: its lookups pass PRED_CLASS and
	 * PRED_LISTA_CLASS.
	 */
	public static final String PREDSLICAN_TITLE = "Sličan predmet";
	public static final String PREDSLICAN_MENU = "Sličan predmet";

	/**
	 * The name differs from PRED_LISTA_NAME, so the similar-subject grid is bound as a lookup
	 * separate from the subject grid.
	 */
	public static final String PREDSLICAN_LISTA_NAME = "predSlican_lista";
	public static final String PREDSLICAN_LISTA_TITLE = "Lista - Sličan predmet";
	public static final String PREDSLICAN_LISTA_MENU = "Lista - Sličan predmet";

	/**
	 * Single form that receives all four lookups and the bound list.
	 */
	protected SlicanPredForm slicanPredForm;

	public SlicanPredFrame() {
		// Help topic ID used for this frame.
		setHelpIDString("ID_slicanPred");
	}

	protected void init() {
		slicanPredForm = new SlicanPredForm(this);
		addForm(slicanPredForm);
		addFrameComponent(slicanPredForm);
		// Binds the pair list before the lookups; the lookups below all target this same form.
		bindList(SLICANPRED_LISTA_NAME, SLICANPRED_LISTA_TITLE, SLICANPRED_LISTA_CLASS);

		// predmet i sličan predmet biraju se iz istih okvira predmeta (F.sifSlicanPred = F.sifPred)
		Object[] bfFkPred = { "F.sifPred" };
		// Target field for the similar subject. The source key stays bfPkPred, so a chosen subject
		// with code 5 writes 5 into F.sifSlicanPred.
		Object[] bfFkSlicanPred = { "F.sifSlicanPred" };
		// Key read from the chosen row, shared by all four lookups.
		Object[] bfPkPred = { "F.sifPred" };

		// Free and grid lookups of the subject both write into F.sifPred.
		bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS, slicanPredForm, bfFkPred, bfPkPred);
		bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS, slicanPredForm, bfFkPred,
				bfPkPred);
		// Same frame class as the subject lookup but under the predSlican name, so the chosen code
		// lands in F.sifSlicanPred instead of F.sifPred.
		bindLookup("Lookup free", PREDSLICAN_TITLE, PREDSLICAN_NAME, PREDSLICAN_MENU, PRED_CLASS, slicanPredForm, bfFkSlicanPred,
				bfPkPred);
		// Grid counterpart of the lookup above, again reusing the subject list class under its own
		// name.
		bindLookup("Lookup grid", PREDSLICAN_LISTA_TITLE, PREDSLICAN_LISTA_NAME, PREDSLICAN_LISTA_MENU, PRED_LISTA_CLASS,
				slicanPredForm, bfFkSlicanPred, bfPkPred);
	}
}
