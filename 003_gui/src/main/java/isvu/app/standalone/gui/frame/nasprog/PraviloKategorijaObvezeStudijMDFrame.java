/*
 * Edits the obligation categories of one study structure element: the head form holds the element
 * and the list below holds its categories, joined by F.sifVU and F.sifSmjer. init adds both forms
 * to a split container, binds them as master and detail and registers the list frame. It binds a
 * grid lookup for the element on the head, plus free and grid lookups for the category on the
 * list. customizeOpening presets the element lookup with the head's institution.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.PraviloKategorijaObvezeStudijGlavaForm;
import isvu.app.standalone.gui.form.nasprog.PraviloKategorijaObvezeStudijListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Kategorije obveza za studij: glava je element strukture studija visokog učilišta
 * (praviloKategorijaObvezeStudijGlava), ispod su kategorije obveza studija s iznosom i
 * akademskim godinama u kojima vrijede.
 */
public class PraviloKategorijaObvezeStudijMDFrame extends ClassicFormFrame {

	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJGLAVA_LISTA_NAME = "praviloKategorijaObvezeStudijGlava_lista";
	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJGLAVA_LISTA_TITLE = "Lista - Kategorije obveza za studij";
	public static final String PRAVILOKATEGORIJAOBVEZESTUDIJGLAVA_LISTA_CLASS =
			"isvu.app.standalone.gui.frame.nasprog.PraviloKategorijaObvezeStudijGlavaListaFrame";
	public static final String SMJER_LISTA_NAME = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_MENU = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";
	public static final String KATEGORIJAOBVEZE_NAME = "kategorijaObveze";
	public static final String KATEGORIJAOBVEZE_TITLE = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_MENU = "Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeFrame";
	public static final String KATEGORIJAOBVEZE_LISTA_NAME = "kategorijaObveze_lista";
	public static final String KATEGORIJAOBVEZE_LISTA_TITLE = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_MENU = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeListaFrame";

	protected PraviloKategorijaObvezeStudijGlavaForm praviloKategorijaObvezeStudijGlavaForm;
	protected PraviloKategorijaObvezeStudijListaForm praviloKategorijaObvezeStudijListaForm;

	public PraviloKategorijaObvezeStudijMDFrame() {
		setHelpIDString("ID_praviloKategorijaObvezeStudij");
	}

	protected void init() {
		// The head is built before the list, and both are registered with addForm in that order
		// before the split is assembled.
		praviloKategorijaObvezeStudijGlavaForm = new PraviloKategorijaObvezeStudijGlavaForm(this);
		praviloKategorijaObvezeStudijListaForm = new PraviloKategorijaObvezeStudijListaForm(this, "Kategorije obveza studija");

		addForm(praviloKategorijaObvezeStudijGlavaForm);
		addForm(praviloKategorijaObvezeStudijListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(praviloKategorijaObvezeStudijGlavaForm);
		spl.addBottomFrameComponent(praviloKategorijaObvezeStudijListaForm);
		addFrameComponent(spl);

		// This array is reused as the master key, the detail key and both sides of the element
		// lookup, so all four lists name F.sifVU and F.sifSmjer in that order.
		Object[] bf = new Object[] { "F.sifVU", "F.sifSmjer" };
		bindMDForms(praviloKategorijaObvezeStudijGlavaForm, praviloKategorijaObvezeStudijListaForm, bf, bf);

		bindList(PRAVILOKATEGORIJAOBVEZESTUDIJGLAVA_LISTA_NAME, PRAVILOKATEGORIJAOBVEZESTUDIJGLAVA_LISTA_TITLE,
				PRAVILOKATEGORIJAOBVEZESTUDIJGLAVA_LISTA_CLASS);

		// Only F.sifSmjer is passed as sensitive; only the grid structure element lookup is bound
		// here, with no free variant.
		bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME, SMJER_LISTA_TITLE, SMJER_LISTA_CLASS,
				praviloKategorijaObvezeStudijGlavaForm, bf, bf, new Object[] { "F.sifSmjer" });

		// Category lookups are bound to the list form, with both sides keyed by
		// F.sifKategorijaObveze.
		Object[] bfKategorijaObveze = new Object[] { "F.sifKategorijaObveze" };
		bindLookup("Lookup free", KATEGORIJAOBVEZE_MENU, KATEGORIJAOBVEZE_NAME, KATEGORIJAOBVEZE_TITLE,
				KATEGORIJAOBVEZE_CLASS, praviloKategorijaObvezeStudijListaForm, bfKategorijaObveze, bfKategorijaObveze);
		// The grid variant uses the same key array as the free lookup above.
		bindLookup("Lookup grid", KATEGORIJAOBVEZE_LISTA_MENU, KATEGORIJAOBVEZE_LISTA_NAME, KATEGORIJAOBVEZE_LISTA_TITLE,
				KATEGORIJAOBVEZE_LISTA_CLASS, praviloKategorijaObvezeStudijListaForm, bfKategorijaObveze, bfKategorijaObveze);
	}

	/**
	 * Elementi strukture studija nude se za visoko učilište glave.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		// Category lookups are not named here, so they get no preset from this method.
		if (lastChild.getName().equals(SMJER_LISTA_NAME)) {
			WrapperField sifVU = praviloKategorijaObvezeStudijGlavaForm.getFormField("F.sifVU").getWrapperField();
			// An empty head institution leaves the child alone; an institution of 12 sets the
			// child's F.sifVU QBE string to 12.
			if (!sifVU.isNull()) {
				childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
			}
		}
	}

	public void preview() {
		// As in the other master-detail frames, the whole frame is passed rather than a report
		// title.
		IsvuMDFrameReportPreview.preview(this);
	}
}
