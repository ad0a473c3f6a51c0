/*
 * Master-detail frame for one subject of a higher-education institution and the employees allowed
 * to work with it. DjelatDozvPred2GlavaForm sits on top and DjelatDozvPredListaForm below, joined
 * by F.sifVU and F.sifPred. The subject list selects the head, and employees come from a free or a
 * grid lookup on persons in institutions. customizeOpening uses the head's F.sifVU as a query
 * value for those lookups and for the subject list. It sets nothing until the head holds an
 * institution.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasplan.DjelatDozvPred2GlavaForm;
import isvu.app.standalone.gui.form.nasplan.DjelatDozvPredListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Dozvole djelatnicima za predmet: predmet visokog učilišta (glava) i djelatnici koji s njim
 * smiju raditi (djelatDozvPred).
 */
public class DjelatDozvPredMDFrame extends ClassicFormFrame {

	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_MENU = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	/**
	 * OSOBAUST_NAME and OSOBAUST_LISTA_NAME differ only by the "_lista" suffix. customizeOpening
	 * checks both, so the free and the grid employee lookup are filtered alike.
	 */
	public static final String OSOBAUST_NAME = "allOsobaUstPub";
	public static final String OSOBAUST_TITLE = "Djelatnik";
	public static final String OSOBAUST_MENU = "Djelatnik";
	public static final String OSOBAUST_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubFrame";
	public static final String OSOBAUST_LISTA_NAME = "allOsobaUstPub_lista";
	public static final String OSOBAUST_LISTA_TITLE = "Lista - Djelatnik";
	public static final String OSOBAUST_LISTA_MENU = "Lista - Djelatnik";
	public static final String OSOBAUST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";

	protected DjelatDozvPred2GlavaForm djelatDozvPredGlavaForm;
	protected DjelatDozvPredListaForm djelatDozvPredListaForm;

	public DjelatDozvPredMDFrame() {
		setHelpIDString("ID_djelatDozvPred");
	}

	protected void init() {
		djelatDozvPredGlavaForm = new DjelatDozvPred2GlavaForm(this);
		djelatDozvPredListaForm = new DjelatDozvPredListaForm(this);

		addForm(djelatDozvPredGlavaForm);
		addForm(djelatDozvPredListaForm);

		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(djelatDozvPredGlavaForm);
		sp.addBottomFrameComponent(djelatDozvPredListaForm);
		addFrameComponent(sp);

		// dozvole predmeta glave: visoko učilište i predmet
		Object[] bf = { "F.sifVU", "F.sifPred" };
		// Passing bf twice pairs each head field with the detail field of the same name.
		bindMDForms(djelatDozvPredGlavaForm, djelatDozvPredListaForm, bf, bf);

		// lista predmeta za odabir glave
		bindList(PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS);

		// The subject lookup on the head maps only sifPred, so the head's F.sifVU is not taken
		// from it. Instead, customizeOpening narrows the subject list by that sifVU.
		Object[] bfFkPred = { "F.sifPred" };
		Object[] bfPkPred = { "F.sifPred" };
		// osoba u ustanovi: sifVU liste odgovara sifUstanova lookupa
		Object[] bfFkOsobaUst = { "F.oznOsoba", "F.sifVU" };
		// The same arrays serve the free and the grid employee lookup on the detail form.
		Object[] bfPkOsobaUst = { "F.oznOsoba", "F.sifUstanova" };

		bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
				djelatDozvPredGlavaForm, bfFkPred, bfPkPred);
		bindLookup("Lookup free", OSOBAUST_TITLE, OSOBAUST_NAME, OSOBAUST_MENU, OSOBAUST_CLASS,
				djelatDozvPredListaForm, bfFkOsobaUst, bfPkOsobaUst);
		bindLookup("Lookup grid", OSOBAUST_LISTA_TITLE, OSOBAUST_LISTA_NAME, OSOBAUST_LISTA_MENU, OSOBAUST_LISTA_CLASS,
				djelatDozvPredListaForm, bfFkOsobaUst, bfPkOsobaUst);
	}

	/**
	 * Lookup djelatnika nudi osobe ustanove glave, lookup predmeta predmete visokog učilišta glave.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		WrapperField sifVU = djelatDozvPredGlavaForm.getFormField("F.sifVU").getWrapperField();
		// Without an institution in the head, no child is filtered, whichever lookup is opened.
		if (sifVU.isNull())
			return;
		// Both employee lookups match here and are filtered through F.sifUstanova, the field
		// paired with sifVU in bfPkOsobaUst.
		if (lastChild.getName().equals(OSOBAUST_NAME) || lastChild.getName().equals(OSOBAUST_LISTA_NAME)) {
			childForm.getFormField("F.sifUstanova").getWrapperField().setQbeString(sifVU.getValue().toString());
		} else if (lastChild.getName().equals(PRED_LISTA_NAME)) {
			// The subject list is filtered on its own F.sifVU. For example, a head sifVU of 36
			// makes its QBE string "36".
			childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
		}
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
