/*
 * Shows a subject as header and, below it, the obligation categories met by that subject, linked
 * on F.sifPred on both sides. The header picks its subject from a subject list. Rows pick a
 * category either through a free category frame or through a category list, both keyed on
 * F.sifKategorijaObveze. customizeOpening narrows the subject list to the header's VU.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.KategorijaObvezePredGlavaForm;
import isvu.app.standalone.gui.form.nasprog.KategorijaObvezePredListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Predmet za kategoriju obveze: glava je predmet (kategorijaObvezePredGlava), ispod su kategorije
 * obveza koje se njime ispunjavaju. Nakon upisa glave lista odmah prelazi u upis.
 */
public class KategorijaObvezePredMDFrame extends ClassicFormFrame {

	public static final String KATEGORIJAOBVEZEPREDGLAVA_LISTA_NAME = "kategorijaObvezePredGlava_lista";
	public static final String KATEGORIJAOBVEZEPREDGLAVA_LISTA_TITLE = "Lista - Predmet za kategoriju obveze";
	public static final String KATEGORIJAOBVEZEPREDGLAVA_LISTA_CLASS =
			"isvu.app.standalone.gui.frame.nasprog.KategorijaObvezePredGlavaListaFrame";
	/**
	 * customizeOpening also compares against PRED_LISTA_NAME, so changing it changes which child
	 * gets the VU filter.
	 */
	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_MENU = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";
	public static final String KATEGORIJAOBVEZE_NAME = "kategorijaObveze";
	public static final String KATEGORIJAOBVEZE_TITLE = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_MENU = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeFrame";
	public static final String KATEGORIJAOBVEZE_LISTA_NAME = "kategorijaObveze_lista";
	public static final String KATEGORIJAOBVEZE_LISTA_TITLE = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_MENU = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeListaFrame";

	protected KategorijaObvezePredGlavaForm kategorijaObvezePredGlavaForm;
	protected KategorijaObvezePredListaForm kategorijaObvezePredListaForm;

	public KategorijaObvezePredMDFrame() {
		setHelpIDString("ID_kategorijaObvezePred");
	}

	protected void init() {
		kategorijaObvezePredGlavaForm = new KategorijaObvezePredGlavaForm(this);
		kategorijaObvezePredListaForm = new KategorijaObvezePredListaForm(this, "Kategorije obveze predmeta");

		addForm(kategorijaObvezePredGlavaForm);
		addForm(kategorijaObvezePredListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(kategorijaObvezePredGlavaForm);
		spl.addBottomFrameComponent(kategorijaObvezePredListaForm);
		addFrameComponent(spl);

		Object[] bf = new Object[] { "F.sifPred" };
		// bf serves as both key arrays here and is reused for the subject lookup below.
		bindMDForms(kategorijaObvezePredGlavaForm, kategorijaObvezePredListaForm, bf, bf);

		bindList(KATEGORIJAOBVEZEPREDGLAVA_LISTA_NAME, KATEGORIJAOBVEZEPREDGLAVA_LISTA_TITLE,
				KATEGORIJAOBVEZEPREDGLAVA_LISTA_CLASS);

		// The header's F.sifPred is filled from the chosen subject's F.sifPred. Editing bf changes
		// both this lookup and the master-detail link.
		bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS,
				kategorijaObvezePredGlavaForm, bf, bf);

		Object[] bfKategorijaObveze = new Object[] { "F.sifKategorijaObveze" };
		// The free lookup and the grid lookup share one key array, so either way the row gets the
		// chosen category's F.sifKategorijaObveze.
		bindLookup("Lookup free", KATEGORIJAOBVEZE_MENU, KATEGORIJAOBVEZE_NAME, KATEGORIJAOBVEZE_TITLE,
				KATEGORIJAOBVEZE_CLASS, kategorijaObvezePredListaForm, bfKategorijaObveze, bfKategorijaObveze);
		bindLookup("Lookup grid", KATEGORIJAOBVEZE_LISTA_MENU, KATEGORIJAOBVEZE_LISTA_NAME, KATEGORIJAOBVEZE_LISTA_TITLE,
				KATEGORIJAOBVEZE_LISTA_CLASS, kategorijaObvezePredListaForm, bfKategorijaObveze, bfKategorijaObveze);
	}

	/**
	 * Predmeti se nude za visoko učilište glave.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		// Only the subject lookup is filtered; the category frame and the category list open
		// without a VU condition.
		if (lastChild.getName().equals(PRED_LISTA_NAME)) {
			WrapperField sifVU = kategorijaObvezePredGlavaForm.getFormField("F.sifVU").getWrapperField();
			// With no header VU no filter is set. Otherwise the child must have an F.sifVU field,
			// since that field is used without a null check.
			if (!sifVU.isNull()) {
				childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
			}
		}
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
