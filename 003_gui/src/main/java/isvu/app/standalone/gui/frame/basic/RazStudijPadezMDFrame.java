/*
 * Master-detail frame: a RazStudijForm head sits above a RazStudijPadezTempListaForm list inside a
 * SplitFrameContainer. init creates both forms and registers them. It links the list to the head's
 * query through a path string, builds the split layout and pairs head and list on F.sifRazStudij
 * with bindMDForms. Last, it binds the head's list frame and the lookups. An anonymous subclass
 * narrows the head's permitted actions, while the list keeps its own. Every bind call receives
 * these forms, so they are created first.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.RazStudijForm;
import isvu.app.standalone.gui.form.basic.RazStudijPadezTempListaForm;

/**
 * Frame koji je sastavljen od forme razine studija i liste njezinih naziva u padežima.
 */
public class RazStudijPadezMDFrame extends ClassicFormFrame {

	// lista za glavnu formu
	public static final String GLAVALISTA_LISTA_NAME = "razStudijPadezGlava_lista";
	public static final String GLAVALISTA_LISTA_TITLE = "Lista - Razina studija";
	public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";

	// Vrsta studija
	public static final String VRSTUDIJ_NAME = "vrStudij";
	public static final String VRSTUDIJ_TITLE = "Vrsta studija";
	public static final String VRSTUDIJ_MENU = "Vrsta studija";
	public static final String VRSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.VrStudijMLFrame";

	public static final String VRSTUDIJ_LISTA_NAME = "vrStudij_lista";
	public static final String VRSTUDIJ_LISTA_TITLE = "Lista - Vrsta studija";
	public static final String VRSTUDIJ_LISTA_MENU = "Lista - Vrsta studija";
	public static final String VRSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrStudijListaFrame";

	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	protected RazStudijForm razStudijGlava;
	protected RazStudijPadezTempListaForm razStudijPadezTempLista;

	public RazStudijPadezMDFrame() {
		setHelpIDString("ID_razStudijPadez");
	}

	protected void init() {
		// glavna forma je samo glava liste: unos, izmjena i brisanje nisu dopušteni
		razStudijGlava = new RazStudijForm(this) {
			@Override
			protected boolean isActionPermittedRoot(String action) {
				// Labels are matched with exact equals. "Obriši (F3)" returns false, while any
				// other text, even a relabelled "Obriši", falls through to super. action must be
				// non-null, because equals is called on it.
				if (action.equals("Obri\u0161i (F3)") || action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)"))
					return false;
				return super.isActionPermittedRoot(action);
			}
		};
		razStudijPadezTempLista = new RazStudijPadezTempListaForm(this);

		addForm(razStudijGlava);
		addForm(razStudijPadezTempLista);

		// The list is switched to multi-form query before the head names it in
		// addMultiformQbeConnection.
		razStudijPadezTempLista.setMultiFormQueryEnabled(true);
		razStudijGlava.addMultiformQbeConnection(razStudijPadezTempLista, "/razStudijPadezTemp/razStudij");

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(razStudijGlava);
		spl.addBottomFrameComponent(razStudijPadezTempLista);
		// The split container, not either form, becomes the frame component; both forms are still
		// registered above through addForm.
		addFrameComponent(spl);

		Object[] bf1 = { "F.sifRazStudij" };
		// One array serves as both key lists, so head and list are paired on the same field name.
		bindMDForms(razStudijGlava, razStudijPadezTempLista, bf1, bf1);

		bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);

		// vrsta studija (za upit glave)
		Object[] bfFkVrStudij = { "F.oznVrStudij" };
		Object[] bfPkVrStudij = { "F.oznVrStudij" };
		bindLookup("Lookup free", VRSTUDIJ_TITLE, VRSTUDIJ_NAME, VRSTUDIJ_MENU, VRSTUDIJ_CLASS, razStudijGlava, bfFkVrStudij,
				bfPkVrStudij);
		bindLookup("Lookup grid", VRSTUDIJ_LISTA_TITLE, VRSTUDIJ_LISTA_NAME, VRSTUDIJ_LISTA_MENU, VRSTUDIJ_LISTA_CLASS, razStudijGlava,
				bfFkVrStudij, bfPkVrStudij);

		// padež na jeziku bira se u listi
		Object[] bfFkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		// Two-field key: F.oznJezik and F.oznPadez appear in the same order in both arrays. Only a
		// grid lookup is bound, and it is bound on the list form, not the head.
		bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU, PADEZJEZIK_LISTA_CLASS,
				razStudijPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);
	}
}
