/*
 * Pairs an institution header with a list of its subjects, linked on F.sifUstanova. Each list row
 * can pick a matching ISVU subject through a lookup list, and customizeOpening narrows that lookup
 * to the header's institution.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.AzvoGlavaForm;
import isvu.app.standalone.gui.form.nasprog.AzvoPredListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Predmet iz Mozvaga: glava je ustanova, ispod su njezini predmeti iz Mozvaga, svaki s predmetom
 * ISVU kojemu odgovara.
 */
public class AzvoPredMDFrame extends ClassicFormFrame {

	public static final String USTANOVA_LISTA_NAME = "ustanova_lista";
	public static final String USTANOVA_LISTA_TITLE = "Lista - Ustanova";
	public static final String USTANOVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
	public static final String PREDISVU_LISTA_NAME = "predISVU_lista";
	public static final String PREDISVU_LISTA_TITLE = "Lista - Predmet u ISVU";
	public static final String PREDISVU_LISTA_MENU = "Lista - Predmet u ISVU";
	public static final String PREDISVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	protected AzvoGlavaForm azvoPredGlavaForm;
	protected AzvoPredListaForm azvoPredListaForm;

	public AzvoPredMDFrame() {
		setHelpIDString("ID_azvoPred");
	}

	protected void init() {
		azvoPredGlavaForm = new AzvoGlavaForm(this, "azvoPredGlava");
		azvoPredListaForm = new AzvoPredListaForm(this, "Predmeti iz Mozvaga");

		addForm(azvoPredGlavaForm);
		addForm(azvoPredListaForm);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(azvoPredGlavaForm);
		spl.addBottomFrameComponent(azvoPredListaForm);
		addFrameComponent(spl);

		Object[] bf = new Object[] { "F.sifUstanova" };
		// The key field has the same name on both forms, so one array is passed for both sides.
		bindMDForms(azvoPredGlavaForm, azvoPredListaForm, bf, bf);

		bindList(USTANOVA_LISTA_NAME, USTANOVA_LISTA_TITLE, USTANOVA_LISTA_CLASS);

		// The row's F.sifPredISVU is filled from the chosen list row's F.sifPred. The two arrays
		// differ because the row and the subject list name the key differently.
		bindLookup("Lookup grid", PREDISVU_LISTA_MENU, PREDISVU_LISTA_NAME, PREDISVU_LISTA_TITLE, PREDISVU_LISTA_CLASS,
				azvoPredListaForm, new Object[] { "F.sifPredISVU" }, new Object[] { "F.sifPred" });
	}

	/**
	 * Predmeti ISVU nude se za ustanovu glave.
	 */
	protected void customizeOpening() {
		ClassicForm childForm = lastChild.getDefaultForm();
		// Only the subject lookup gets a filter; any other child opens unfiltered.
		if (lastChild.getName().equals(PREDISVU_LISTA_NAME)) {
			WrapperField sifUstanova = azvoPredGlavaForm.getFormField("F.sifUstanova").getWrapperField();
			// With no header institution the filter is skipped and every subject is offered. The
			// raw value's toString is used, not the formatted text.
			if (!sifUstanova.isNull()) {
				childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifUstanova.getValue().toString());
			}
		}
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
