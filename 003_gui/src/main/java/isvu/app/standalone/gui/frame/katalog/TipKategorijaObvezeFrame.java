/*
 * Edits an obligation category type in one TipKategorijaObvezeForm. The constructor sets the help
 * key, and init adds the form as form and component and binds its list frame; there are no
 * lookups.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.katalog.TipKategorijaObvezeForm;

/**
 * Tip kategorije obveze (npr. ispit, ocjena ili obrana teme pred povjerenstvom).
 */
public class TipKategorijaObvezeFrame extends ClassicFormFrame {

	public static final String TIPKATEGORIJAOBVEZE_LISTA_NAME = "tipKategorijaObveze_lista";
	public static final String TIPKATEGORIJAOBVEZE_LISTA_TITLE = "Lista - Tip kategorija obveze";
	/**
	 * Names TipKategorijaObvezeListaFrame in this same package, whose preview titles its grid "Tip
	 * kategorija obveze".
	 */
	public static final String TIPKATEGORIJAOBVEZE_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.TipKategorijaObvezeListaFrame";

	protected TipKategorijaObvezeForm tipKategorijaObvezeForm;

	public TipKategorijaObvezeFrame() {
		setHelpIDString("ID_tipKategorijaObveze");
	}

	protected void init() {
		tipKategorijaObvezeForm = new TipKategorijaObvezeForm(this);
		addForm(tipKategorijaObvezeForm);
		addFrameComponent(tipKategorijaObvezeForm);
		bindList(TIPKATEGORIJAOBVEZE_LISTA_NAME, TIPKATEGORIJAOBVEZE_LISTA_TITLE, TIPKATEGORIJAOBVEZE_LISTA_CLASS);
	}
}
