/*
 * Builds a master–detail frame with OtkljucRokForm on top and OtkljucRokIspitListaForm below,
 * linked by three fields. init also binds the list frame, a term lookup and a subject grid lookup.
 * customizeOpening restricts only the term lookup's query, and preview prints the frame through
 * the master–detail report helper.
 */
package isvu.app.standalone.gui.frame.ispit;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.ispit.OtkljucRokForm;
import isvu.app.standalone.gui.form.ispit.OtkljucRokIspitListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Otključavanje ispitnih rokova: otključavanje zaključanog roka (glava) i ispiti studenata
 * promijenjeni dok je rok bio otključan. Rok se ponovo zaključava u okviru ZakljucRokMDFrame.
 */
public class OtkljucRokMDFrame extends ClassicFormFrame {

	public static final String OTKLJUCROK_LISTA_NAME = "otkljucRok_lista";
	public static final String OTKLJUCROK_LISTA_TITLE = "Lista - Otključavanje ispitnih rokova";
	public static final String OTKLJUCROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.ispit.OtkljucRokListaFrame";

	public static final String ROK_NAME = "rok";
	public static final String ROK_TITLE = "Rok";
	public static final String ROK_MENU = "Rok";
	public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.nasplan.RokMDFrame";

	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE = "Lista - Predmet";
	public static final String PRED_LISTA_MENU = "Lista - Predmet";
	public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

	protected OtkljucRokForm otkljucRokForm;
	protected OtkljucRokIspitListaForm otkljucRokIspitListaForm;

	public OtkljucRokMDFrame() {
		setHelpIDString("ID_otkljucRok");
	}

	protected void init() {
		otkljucRokForm = new OtkljucRokForm(this);
		otkljucRokIspitListaForm = new OtkljucRokIspitListaForm(this);

		addForm(otkljucRokForm);
		addForm(otkljucRokIspitListaForm);

		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(otkljucRokForm);
		sp.addBottomFrameComponent(otkljucRokIspitListaForm);
		addFrameComponent(sp);

		// All three fields must match. A header with the same F.sifPred and F.datumRok but a
		// different F.rbrOtkljucRok shows different rows.
		Object[] bf = { "F.sifPred", "F.datumRok", "F.rbrOtkljucRok" };
		bindMDForms(otkljucRokForm, otkljucRokIspitListaForm, bf, bf);

		bindList(OTKLJUCROK_LISTA_NAME, OTKLJUCROK_LISTA_TITLE, OTKLJUCROK_LISTA_CLASS);

		// The term key is subject, date and term type. bfFkSensitiveRok is passed as an extra
		// argument and holds only date and type, leaving F.sifPred out.
		Object[] bfFkRok = { "F.sifPred", "F.datumRok", "F.oznVrstaRok" };
		Object[] bfPkRok = { "F.sifPred", "F.datumRok", "F.oznVrstaRok" };
		Object[] bfFkSensitiveRok = { "F.datumRok", "F.oznVrstaRok" };
		Object[] bfPred = { "F.sifPred" };

		// rok se bira u listi rokova okvira rokova predmeta
		bindLookup("Lookup free", ROK_MENU, ROK_NAME, ROK_TITLE, ROK_CLASS, otkljucRokForm,
				"rok2Lista", bfFkRok, bfPkRok, bfFkSensitiveRok);
		// The subject grid lookup pairs F.sifPred on the header with F.sifPred from
		// PredListaFrame.
		bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
				otkljucRokForm, bfPred, bfPred);
	}

	/**
	 * Lookup roka nudi zaključane rokove predmeta glave.
	 */
	protected void customizeOpening() {
		// Only the term lookup is filtered. The child is cast to ClassicFormFrame, and its
		// "rok2Lista" form, the same name passed to bindLookup, gets a fixed where part written
		// with the --table-- placeholder. Other lookups open without this filter.
		if (lastChild.getName().equals(ROK_NAME)) {
			ClassicForm rokovi = ((ClassicFormFrame) lastChild).getForm("rok2Lista");
			rokovi.getWrapper().getQBEManager().setPredefinedWherePart(" (--table--.oznZakljuc = 'D') ");
		}
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
