/*
 * Builds a master-detail screen whose head holds university, academic year and study element, and
 * whose list holds the fee amounts. init subclasses the head form so that an insert refreshes the
 * list first. It then splits the two forms vertically, links them on three key fields, registers
 * the head list, and binds free and grid lookups for the study element on the head. preview prints
 * both forms.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.stud.SkolarinaVUGlavaForm;
import isvu.app.standalone.gui.form.stud.SkolarinaVUTempListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Školarina na visokom učilištu: zaglavlje (visoko učilište, akademska godina, studij) i iznosi
 * školarina po temelju financiranja uz plaćanje.
 */
public class SkolarinaVUMDFrame extends ClassicFormFrame {

	/**
	 * Name, title and class of the head list; the class string names SkolarinaVUGlavaListaFrame in
	 * this package.
	 */
	public static final String SKOLARINAVUGLAVA_LISTA_NAME = "skolarinaVUGlava_lista";
	public static final String SKOLARINAVUGLAVA_LISTA_TITLE = "Lista - Školarina na visokom učilištu";
	public static final String SKOLARINAVUGLAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.SkolarinaVUGlavaListaFrame";

	/**
	 * The SMJER constants configure the free lookup and the SMJER_LISTA constants the grid lookup;
	 * both open frames in the basic package.
	 */
	public static final String SMJER_NAME = "smjer";
	public static final String SMJER_TITLE = "Element strukture studija";
	public static final String SMJER_MENU = "Element strukture studija";
	public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

	public static final String SMJER_LISTA_NAME = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_MENU = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	protected SkolarinaVUGlavaForm skolarinaVUGlavaForm;
	protected SkolarinaVUTempListaForm skolarinaVUTempListaForm;

	public SkolarinaVUMDFrame() {
		super();
		setHelpIDString("ID_skolarinaVU");
	}

	protected void init() {
		skolarinaVUGlavaForm = new SkolarinaVUGlavaForm(this) {
			// Iznosi novog zaglavlja dohvaćaju se prije nego ih forma zaglavlja ponudi za unos
			// (lista iznosa prelazi u izmjenu ako ih ima).
			public void afterInsertPostCommit() {
				// notifyDetails runs before the parent's hook, so the detail list is refreshed for
				// the head that was just committed before the parent's post-commit handling runs.
				notifyDetails();
				super.afterInsertPostCommit();
			}
		};
		skolarinaVUGlavaForm.setName("skolarinaVUGlava");
		skolarinaVUTempListaForm = new SkolarinaVUTempListaForm(this, "Iznosi školarina");
		skolarinaVUTempListaForm.setName("skolarinaVUTempLista");

		addForm(skolarinaVUGlavaForm);
		addForm(skolarinaVUTempListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(skolarinaVUGlavaForm);
		spl.addBottomFrameComponent(skolarinaVUTempListaForm);
		addFrameComponent(spl);

		// Head and list share three key fields with equal names. A head for a given university,
		// year and study element lists only the amounts that carry all three values.
		Object[] bf = { "F.sifVU", "F.akGodina", "F.sifSmjer" };
		bindMDForms(skolarinaVUGlavaForm, skolarinaVUTempListaForm, bf, bf);

		bindList(SKOLARINAVUGLAVA_LISTA_NAME, SKOLARINAVUGLAVA_LISTA_TITLE, SKOLARINAVUGLAVA_LISTA_CLASS);

		// studij visokog učilišta zaglavlja; osjetljiva je samo šifra studija
		Object[] bfFkSmjer = { "F.sifVU", "F.sifSmjer" };
		// The study element's key is the pair of university and study code, in the same order as
		// the foreign fields.
		Object[] bfPkSmjer = { "F.sifVU", "F.sifSmjer" };
		Object[] bfFkSensitiveSmjer = { "F.sifSmjer" };
		// Both lookups take the same three arrays, so the free and grid variants fill the same
		// fields and are sensitive to the same field.
		bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS, skolarinaVUGlavaForm, bfFkSmjer, bfPkSmjer,
				bfFkSensitiveSmjer);
		bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS, skolarinaVUGlavaForm,
				bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
