/*
 * Builds a master-detail screen with a head form for the tuition template on top and a list form
 * of instalment counts below it, in a split container. init creates and names both forms,
 * registers them, lays them out, and ties the list to the head by university code and academic
 * year. It then registers a list frame, by name, title and class, for browsing heads. preview
 * prints the whole master-detail frame.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.stud.PredlozakEvidSkolarinaGlavaForm;
import isvu.app.standalone.gui.form.stud.PredlozakEvidSkolarinaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Predložak za školarine: za visoko učilište i akademsku godinu brojevi rata na koje se školarina
 * smije podijeliti (upis godine ih nudi pri zaduživanju školarine).
 */
public class PredlozakEvidSkolarinaMDFrame extends ClassicFormFrame {

	/**
	 * These three constants give the name, title and fully qualified class that bindList
	 * registers; the class string names PredlozakEvidSkolarinaGlavaListaFrame in this package.
	 */
	public static final String PREDLOZAKEVIDSKOLARINAGLAVA_LISTA_NAME = "predlozakEvidSkolarinaGlava_lista";
	public static final String PREDLOZAKEVIDSKOLARINAGLAVA_LISTA_TITLE = "Lista - Predložak za školarine";
	public static final String PREDLOZAKEVIDSKOLARINAGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.PredlozakEvidSkolarinaGlavaListaFrame";

	protected PredlozakEvidSkolarinaGlavaForm predlozakEvidSkolarinaGlavaForm;
	protected PredlozakEvidSkolarinaListaForm predlozakEvidSkolarinaListaForm;

	public PredlozakEvidSkolarinaMDFrame() {
		super();
		setHelpIDString("ID_predlozakEvidSkolarina");
	}

	protected void init() {
		predlozakEvidSkolarinaGlavaForm = new PredlozakEvidSkolarinaGlavaForm(this);
		predlozakEvidSkolarinaGlavaForm.setName("predlozakEvidSkolarinaGlava");
		predlozakEvidSkolarinaListaForm = new PredlozakEvidSkolarinaListaForm(this, "Brojevi rata");
		predlozakEvidSkolarinaListaForm.setName("predlozakEvidSkolarinaLista");

		// Both forms are registered with the frame before they go into the split container and
		// before any binding, so the bindings below refer to forms the frame already holds.
		addForm(predlozakEvidSkolarinaGlavaForm);
		addForm(predlozakEvidSkolarinaListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(predlozakEvidSkolarinaGlavaForm);
		spl.addBottomFrameComponent(predlozakEvidSkolarinaListaForm);
		addFrameComponent(spl);

		// One array serves as both the head's and the list's key fields, because both sides use
		// the names F.sifVU and F.akGodina. A head's rows are those that share both values.
		Object[] bf = { "F.sifVU", "F.akGodina" };
		bindMDForms(predlozakEvidSkolarinaGlavaForm, predlozakEvidSkolarinaListaForm, bf, bf);

		bindList(PREDLOZAKEVIDSKOLARINAGLAVA_LISTA_NAME, PREDLOZAKEVIDSKOLARINAGLAVA_LISTA_TITLE,
				PREDLOZAKEVIDSKOLARINAGLAVA_LISTA_CLASS);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
