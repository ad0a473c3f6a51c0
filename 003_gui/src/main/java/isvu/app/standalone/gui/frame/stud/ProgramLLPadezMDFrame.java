/*
 * Builds a master-detail screen with a programme head on top and, below it, the list of the
 * programme's names in grammatical cases. init wraps ProgramLLForm in an anonymous subclass that
 * refuses delete, insert and update, and links the list to the head by F.sifProgramLL. It
 * registers a programme list for browsing heads and binds lookups: programme type on the head, and
 * language with case on the list. preview prints the whole frame.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.ProgramLLForm;
import isvu.app.standalone.gui.form.basic.ProgramLLPadezListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Frame koji je sastavljen od forme programa cjeloživotnog učenja i liste naziva programa u
 * padežima (svi padeži na svim jezicima osim nominativa zadanog jezika).
 */
public class ProgramLLPadezMDFrame extends ClassicFormFrame {
	// lista programa za glavnu formu
	public static final String GLAVALISTA_LISTA_NAME = "programLLPadezGlava_lista";
	/**
	 * Title and class of the programme list that bindList registers under GLAVALISTA_LISTA_NAME;
	 * the class is in the basic package, not in stud.
	 */
	public static final String GLAVALISTA_LISTA_TITLE = "Lista-Program cjeloživotnog učenja";
	public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ProgramLLListaFrame";

	/**
	 * The VRPROGRAMLL constants configure the free lookup for programme type, and the
	 * VRPROGRAMLL_LISTA constants configure its grid counterpart; both lookups pass the same key
	 * arrays.
	 */
	public static final String VRPROGRAMLL_NAME = "vrProgramLL";
	public static final String VRPROGRAMLL_TITLE = "Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_MENU = "Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLFrame";
	public static final String VRPROGRAMLL_LISTA_NAME = "vrProgramLL_lista";
	public static final String VRPROGRAMLL_LISTA_TITLE = "Lista-Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_LISTA_MENU = "Lista-Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame";

	/**
	 * Language and case have only a grid lookup, and it serves the list form, not the head.
	 */
	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista-padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista-padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	protected ProgramLLForm programLLGlava;
	protected ProgramLLPadezListaForm programLLPadezLista;

	public ProgramLLPadezMDFrame() {
		setHelpIDString("ID_programLLPadez");
	}

	protected void init() {
		// u glavnoj formi nije dopušten unos, izmjena ni brisanje; program je samo glava liste
		programLLGlava = new ProgramLLForm(this) {
			@Override
			protected boolean isActionPermittedRoot(String action) {
				if (action.equals("Obri\u0161i (F3)") || action.equals("Unesi (F8)")
						|| action.equals("Izmijeni (F9)"))
					return false;
				else
					return super.isActionPermittedRoot(action);
			}
		};
		// lista čita glavu po nazivu forme "programLL"
		programLLPadezLista = new ProgramLLPadezListaForm(this);
		// Gives the list form a long name for user-defined reports.
		programLLPadezLista.setUserDefinedReportLongName("Naziv programa cjeloživotnog učenja u padežu");
		addForm(programLLGlava);
		addForm(programLLPadezLista);

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(programLLGlava);
		spl.addBottomFrameComponent(programLLPadezLista);
		addFrameComponent(spl);

		// Head and list share the single key field F.sifProgramLL, so the same array is passed for
		// both sides.
		Object[] bf1 = { "F.sifProgramLL" };
		bindMDForms(programLLGlava, programLLPadezLista, bf1, bf1);

		bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);

		// The foreign and key arrays hold identical names here: the head stores the type code
		// under the same field name as the lookup key. The language-case key has two fields,
		// F.oznJezik then F.oznPadez, in the same order on both sides.
		Object[] bfFkVrProgramLL = { "F.sifVrProgramLL" };
		Object[] bfPkVrProgramLL = { "F.sifVrProgramLL" };
		Object[] bfFkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		// Both programme-type lookups attach to the head form and differ only in kind (free or
		// grid) and in the frame they open.
		bindLookup("Lookup free", VRPROGRAMLL_TITLE, VRPROGRAMLL_NAME, VRPROGRAMLL_MENU, VRPROGRAMLL_CLASS, programLLGlava,
				bfFkVrProgramLL, bfPkVrProgramLL);
		bindLookup("Lookup grid", VRPROGRAMLL_LISTA_TITLE, VRPROGRAMLL_LISTA_NAME, VRPROGRAMLL_LISTA_MENU,
				VRPROGRAMLL_LISTA_CLASS, programLLGlava, bfFkVrProgramLL, bfPkVrProgramLL);
		// The case lookup attaches to the list form, so a list row's language and case are chosen
		// from PadezJezikListaFrame.
		bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU,
				PADEZJEZIK_LISTA_CLASS, programLLPadezLista, bfFkPadezJezik, bfPkPadezJezik);
	}

	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}
}
