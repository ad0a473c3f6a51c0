/*
 * Builds a master-detail frame, with a ProgramskiUgovorForm on top and a
 * ProgramskiUgovorRazStudijListaForm below it in a SplitFrameContainer. init registers both forms
 * and links them through F.sifProgramskiUgovor with bindMDForms. It enables multi-form query on
 * the detail form and adds a QBE connection from the master to the detail under the name
 * programskiUgovor. It then binds the master's list frame, plus a free and a grid lookup for
 * RazStudij that are attached to the detail form rather than the master.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.ProgramskiUgovorForm;
import isvu.app.standalone.gui.form.basic.ProgramskiUgovorRazStudijListaForm;

public class ProgramskiUgovorMDFrame extends hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame {
	public static final String PROGRAMSKIUGOVOR_LISTA_NAME = "programskiUgovor_lista";
	public static final String PROGRAMSKIUGOVOR_LISTA_TITLE = "Lista-Programski ugovor";
	public static final String PROGRAMSKIUGOVOR_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramskiUgovorListaFrame";
	public static final String RAZSTUDIJ_NAME = "razStudij";
	public static final String RAZSTUDIJ_TITLE = "Razina studija";
	public static final String RAZSTUDIJ_MENU = "Razina studija";
	public static final String RAZSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLFrame";
	public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
	public static final String RAZSTUDIJ_LISTA_TITLE = "Lista-Razina studija";
	public static final String RAZSTUDIJ_LISTA_MENU = "Lista-Razina studija";
	public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";
	protected ProgramskiUgovorForm programskiUgovorForm;
	protected ProgramskiUgovorRazStudijListaForm programskiUgovorRazStudijListaForm;

	public ProgramskiUgovorMDFrame() {
		setHelpIDString("ID_programskiUgovor");
	}

	@SuppressWarnings("unchecked")
	protected void init() {

		programskiUgovorForm = new ProgramskiUgovorForm(this);
		programskiUgovorRazStudijListaForm = new ProgramskiUgovorRazStudijListaForm(this, "Dopušteno produljenje studiranja prema razini studija");

		addForm(programskiUgovorForm);
		addForm(programskiUgovorRazStudijListaForm);

		// In this frame the split container, not a single form, becomes the frame component, and
		// both forms are placed inside it.
		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(programskiUgovorForm);
		spl.addBottomFrameComponent(programskiUgovorRazStudijListaForm);

		addFrameComponent(spl);

		// The same one-element array serves as both the master key and the detail key, because the
		// field has the same name on both forms.
		Object bf1[]={"F.sifProgramskiUgovor"};
		bindMDForms(programskiUgovorForm, programskiUgovorRazStudijListaForm, bf1, bf1);
		// Multi-form query is switched on for the detail before the master gets its QBE connection
		// to it.
		programskiUgovorRazStudijListaForm.setMultiFormQueryEnabled(true);
		programskiUgovorForm.addMultiformQbeConnection(programskiUgovorRazStudijListaForm, "programskiUgovor");

		bindList(PROGRAMSKIUGOVOR_LISTA_NAME, PROGRAMSKIUGOVOR_LISTA_TITLE, PROGRAMSKIUGOVOR_LISTA_CLASS);

		// These lookups are attached to the detail form, so F.sifRazStudij is a field of the
		// detail rows and not of the master.
		Object[] bfFkRazStudij = new Object[]{"F.sifRazStudij"},	//	foreign key at programskiUgovorRazStudij form		
				bfPkRazStudij = new Object[]{"F.sifRazStudij"};

		bindLookup("Lookup free", 
				RAZSTUDIJ_TITLE,
				RAZSTUDIJ_NAME,
				RAZSTUDIJ_MENU,
				RAZSTUDIJ_CLASS,
				programskiUgovorRazStudijListaForm,
				bfFkRazStudij,
				bfPkRazStudij);

		bindLookup("Lookup grid", 
				RAZSTUDIJ_LISTA_TITLE,
				RAZSTUDIJ_LISTA_NAME,
				RAZSTUDIJ_LISTA_MENU,
				RAZSTUDIJ_LISTA_CLASS,
				programskiUgovorRazStudijListaForm,
				bfFkRazStudij,
				bfPkRazStudij);
	}

}
