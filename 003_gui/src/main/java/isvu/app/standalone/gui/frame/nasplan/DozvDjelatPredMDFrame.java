/*
 * Master-detail frame in which an employee of an institution is the head and the detail lists the
 * subjects that employee may work with, the reverse of DjelatDozvPredMDFrame. The two forms are
 * stacked in a SplitFrameContainer and joined by F.sifVU and F.oznOsoba. The head is chosen from
 * the employee list, and subjects through a free or a grid lookup on F.sifPred. customizeOpening
 * narrows both kinds of child by the head's F.sifVU.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasplan.DozvDjelatPredGlavaForm;
import isvu.app.standalone.gui.form.nasplan.DozvDjelatPredListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Dozvole djelatniku nad predmetima: djelatnik visokog učilišta (glava) i predmeti s kojima smije
 * raditi (djelatDozvPred).
 */
public class DozvDjelatPredMDFrame extends ClassicFormFrame {

	public static final String OSOBAUST_LISTA_NAME = "allOsobaUstPub_lista";
	public static final String OSOBAUST_LISTA_TITLE = "Lista - Djelatnik";
	public static final String OSOBAUST_LISTA_MENU = "Lista - Djelatnik";
	public static final String OSOBAUST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";

	/**
	 * The free and grid subject lookup names are both checked in customizeOpening, so both get the
	 * institution filter.
	 */
	public static final String PRED_NAME = "pred";
	public static final String PRED_TITLE = "Predmet";
	public static final String PRED_MENU = "Predmet";
	public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.basic.PredFrame";
	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_MENU = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	protected DozvDjelatPredGlavaForm dozvDjelatPredGlavaForm;
	protected DozvDjelatPredListaForm dozvDjelatPredListaForm;

	public DozvDjelatPredMDFrame() {
		setHelpIDString("ID_dozvDjelatPred");
	}

	protected void init() {
		dozvDjelatPredGlavaForm = new DozvDjelatPredGlavaForm(this);
		dozvDjelatPredListaForm = new DozvDjelatPredListaForm(this);

		addForm(dozvDjelatPredGlavaForm);
		addForm(dozvDjelatPredListaForm);

		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(dozvDjelatPredGlavaForm);
		sp.addBottomFrameComponent(dozvDjelatPredListaForm);
		addFrameComponent(sp);

		// dozvole djelatnika glave: visoko učilište i osoba
		Object[] bf = { "F.sifVU", "F.oznOsoba" };
		// Both fields are passed as head and detail keys, pairing the head's sifVU and oznOsoba
		// with the detail fields of the same names.
		bindMDForms(dozvDjelatPredGlavaForm, dozvDjelatPredListaForm, bf, bf);

		// lista djelatnika za odabir glave
		bindList(OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_CLASS);

		// The employee lookup maps the head's sifVU to the lookup's sifUstanova. The subject
		// lookups map only sifPred.
		Object[] bfFkOsobaUst = { "F.oznOsoba", "F.sifVU" };
		Object[] bfPkOsobaUst = { "F.oznOsoba", "F.sifUstanova" };
		Object[] bfFkPred = { "F.sifPred" };
		Object[] bfPkPred = { "F.sifPred" };

		bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
				dozvDjelatPredGlavaForm, bfFkOsobaUst, bfPkOsobaUst);
		bindLookup("Lookup free", PRED_TITLE, PRED_NAME, PRED_MENU, PRED_CLASS,
				dozvDjelatPredListaForm, bfFkPred, bfPkPred);
		bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
				dozvDjelatPredListaForm, bfFkPred, bfPkPred);
	}

	/**
	 * Lookupi predmeta nude predmete visokog učilišta glave, lookup djelatnika osobe te ustanove.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		WrapperField sifVU = dozvDjelatPredGlavaForm.getFormField("F.sifVU").getWrapperField();
		// While the head has no institution, this method sets no filter on any child.
		if (sifVU.isNull())
			return;
		// The free and the grid subject lookup both take the head's sifVU as their F.sifVU query
		// value.
		if (lastChild.getName().equals(PRED_NAME) || lastChild.getName().equals(PRED_LISTA_NAME)) {
			childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
		} else if (lastChild.getName().equals(OSOBAUST_LISTA_NAME)) {
			// The employee list receives the institution as F.sifUstanova, the field paired with
			// sifVU in bfPkOsobaUst.
			childForm.getFormField("F.sifUstanova").getWrapperField().setQbeString(sifVU.getValue().toString());
		}
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
