/*
 * Builds a master–detail frame: a country header filtered to exclude oznDrzava 'HR', on which
 * delete, insert and update are refused, and a grid below with the places of the chosen country.
 * The two forms are linked by F.oznDrzava, and the bound list is the country list.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.DrzavaForm;
import isvu.app.standalone.gui.form.katalog.MjestoNedomicListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Mjesta izvan domicilne države: glava je država (osim Hrvatske), stavke su mjesta te države.
 */
public class MjestoNedomicMDFrame extends ClassicFormFrame {

	public static final String DRZAVA_LISTA_NAME = "drzava_lista";
	public static final String DRZAVA_LISTA_TITLE = "Lista-Država";
	public static final String DRZAVA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DrzavaListaFrame";

	protected DrzavaForm drzavaGlava;
	protected MjestoNedomicListaForm mjestoLista;

	public MjestoNedomicMDFrame() {
		setHelpIDString("ID_mjestoNedomic");
	}

	protected void init() {
		// država se održava u svom okviru; ovdje je samo glava mjesta
		drzavaGlava = new DrzavaForm(this) {
			// The override refuses the OBRISI, UNESI and IZMIJENI actions outright; every other
			// action follows the inherited rule.
			protected boolean isActionPermittedRoot(String action) {
				if (action.equals(ClassicForm.OBRISI) || action.equals(ClassicForm.UNESI) || action.equals(ClassicForm.IZMIJENI))
					return false;
				else
					return super.isActionPermittedRoot(action);
			}
		};
		// domicilna država je Hrvatska (oznaka 'HR', kao u upisu godine)
		drzavaGlava.getWrapper().getQBEManager().setPredefinedWherePart(" --table--.oznDrzava <> 'HR' ");
		mjestoLista = new MjestoNedomicListaForm(this);

		addForm(drzavaGlava);
		addForm(mjestoLista);

		// Both forms are registered with addForm, but only the split container, with the country
		// on top and the places below, is added as the frame component.
		SplitFrameContainer sp = new SplitFrameContainer();
		sp.addTopFrameComponent(drzavaGlava);
		sp.addBottomFrameComponent(mjestoLista);
		addFrameComponent(sp);

		Object[] bf = { "F.oznDrzava" };
		bindMDForms(drzavaGlava, mjestoLista, bf, bf);

		// The bound list is DrzavaListaFrame, the country list, not a list of places.
		bindList(DRZAVA_LISTA_NAME, DRZAVA_LISTA_TITLE, DRZAVA_LISTA_CLASS);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
