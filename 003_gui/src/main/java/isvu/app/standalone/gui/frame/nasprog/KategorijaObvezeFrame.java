/*
 * Single-form frame: init creates the form, registers it and shows it, then binds a list frame
 * given by name, title and class string. preview uses the master-detail report preview even though
 * the frame holds one form.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.KategorijaObvezeForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Kategorija obveze studenta poslijediplomskog studija (šifarnik), s listom kategorija.
 */
public class KategorijaObvezeFrame extends ClassicFormFrame {

	public static final String KATEGORIJAOBVEZE_LISTA_NAME = "kategorijaObveze_lista";
	public static final String KATEGORIJAOBVEZE_LISTA_TITLE = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeListaFrame";

	protected KategorijaObvezeForm kategorijaObvezeForm;

	protected void init() {
		kategorijaObvezeForm = new KategorijaObvezeForm(this);
		addForm(kategorijaObvezeForm);
		addFrameComponent(kategorijaObvezeForm);
		bindList(KATEGORIJAOBVEZE_LISTA_NAME, KATEGORIJAOBVEZE_LISTA_TITLE, KATEGORIJAOBVEZE_LISTA_CLASS);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
