/*
 * Builds a master–detail frame with a PraviloIspitPovForm header above an
 * ElemPraviloIspitPovListaForm grid, linked by F.sifPraviloIspitPov. init binds the rule list and
 * two pairs of lookups, each pair a record frame and a list frame: study elements for the header
 * and subjects for the grid rows. customizeOpening copies the header's institution into the
 * default form of the child in lastChild.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.ispit.ElemPraviloIspitPovListaForm;
import isvu.app.standalone.gui.form.ispit.PraviloIspitPovForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Pravila za ispit pred ispitnim povjerenstvom: pravilo elementa strukture studija (glava) i
 * njegovi elementi (predmet i izlazak na ispit od kojeg se polaže pred povjerenstvom).
 */
public class PraviloIspitPovMDFrame extends ClassicFormFrame {

	public static final String PRAVILOISPITPOV_LISTA_NAME = "praviloIspitPov_lista";
	public static final String PRAVILOISPITPOV_LISTA_TITLE = "Lista - Pravila za ispit pred ispitnim povjerenstvom";
	public static final String PRAVILOISPITPOV_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.PraviloIspitPovListaFrame";

	/**
	 * Each lookup target has a record frame (the NAME, TITLE, MENU and CLASS constants) and a list
	 * frame (the _LISTA_ constants). They are bound with "Lookup free" and "Lookup grid"
	 * respectively.
	 */
	public static final String SMJER_NAME = "smjer";
	public static final String SMJER_TITLE = "Element strukture studija";
	public static final String SMJER_MENU = "Element strukture studija";
	public static final String SMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";
	public static final String SMJER_LISTA_NAME = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_MENU = "Lista - Element strukture studija";
	public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	public static final String PRED_NAME = "pred";
	public static final String PRED_TITLE = "Predmet";
	public static final String PRED_MENU = "Predmet";
	public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.basic.PredFrame";
	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_MENU = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	protected PraviloIspitPovForm praviloIspitPovForm;
	protected ElemPraviloIspitPovListaForm elemPraviloIspitPovListaForm;

	public PraviloIspitPovMDFrame() {
		setHelpIDString("ID_praviloIspitPov");
	}

	protected void init() {
		praviloIspitPovForm = new PraviloIspitPovForm(this);
		elemPraviloIspitPovListaForm = new ElemPraviloIspitPovListaForm(this);

		addForm(praviloIspitPovForm);
		addForm(elemPraviloIspitPovListaForm);

		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(praviloIspitPovForm);
		sp.addBottomFrameComponent(elemPraviloIspitPovListaForm);
		addFrameComponent(sp);

		// A single key field links the header and the rows, so every element row carries its
		// rule's F.sifPraviloIspitPov.
		Object[] bf = { "F.sifPraviloIspitPov" };
		bindMDForms(praviloIspitPovForm, elemPraviloIspitPovListaForm, bf, bf);

		bindList(PRAVILOISPITPOV_LISTA_NAME, PRAVILOISPITPOV_LISTA_TITLE, PRAVILOISPITPOV_LISTA_CLASS);

		// A study element is identified by institution and element code together, so the element
		// lookup is paired with the header's F.sifVU, which customizeOpening later reads.
		Object[] bfFkSmjer = { "F.sifVU", "F.sifSmjer" };
		Object[] bfPkSmjer = { "F.sifVU", "F.sifSmjer" };
		Object[] bfFkPred = { "F.sifPred" };
		Object[] bfPkPred = { "F.sifPred" };

		bindLookup("Lookup free", SMJER_TITLE, SMJER_NAME, SMJER_MENU, SMJER_CLASS,
				praviloIspitPovForm, bfFkSmjer, bfPkSmjer);
		bindLookup("Lookup grid", SMJER_LISTA_TITLE, SMJER_LISTA_NAME, SMJER_LISTA_MENU, SMJER_LISTA_CLASS,
				praviloIspitPovForm, bfFkSmjer, bfPkSmjer);
		// The subject lookups attach to the element grid, not the header, so a subject is chosen
		// per row.
		bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS,
				elemPraviloIspitPovListaForm, bfFkPred, bfPkPred);
		bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
				elemPraviloIspitPovListaForm, bfFkPred, bfPkPred);
	}

	/**
	 * Lookupi elementa strukture studija i predmeta nude zapise visokog učilišta pravila.
	 */
	protected void customizeOpening() {
		// The method does not check which child is open, and it always reads F.sifVU from the
		// header, even for subject lookups opened from the grid. Nothing is set when the header
		// field is null or the child's default form has no F.sifVU. For example, header sifVU 7
		// sets the child's QBE string to "7".
		ClassicForm childForm = lastChild.getDefaultForm();
		WrapperField sifVU = praviloIspitPovForm.getFormField("F.sifVU").getWrapperField();
		if (!sifVU.isNull() && childForm.getFormField("F.sifVU") != null)
			childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
