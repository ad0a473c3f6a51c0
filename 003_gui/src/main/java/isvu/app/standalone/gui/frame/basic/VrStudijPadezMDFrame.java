/*
 * Pairs a VrStudijForm master on top with a VrStudijPadezTempListaForm detail below, in a split
 * container. The master refuses delete, insert and update. init adds both forms and links the
 * master's query to the detail through a path. It then binds the two forms on F.oznVrStudij and
 * attaches the VrStudijListaFrame list and a padezJezik lookup to the detail.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.VrStudijForm;
import isvu.app.standalone.gui.form.basic.VrStudijPadezTempListaForm;

/**
 * Frame koji je sastavljen od forme vrste studija i liste njezinih naziva u padežima.
 */
public class VrStudijPadezMDFrame extends ClassicFormFrame {

	// lista za glavnu formu
	public static final String GLAVALISTA_LISTA_NAME = "vrStudijPadezGlava_lista";
	public static final String GLAVALISTA_LISTA_TITLE = "Lista - Vrsta studija";
	public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrStudijListaFrame";

	/**
	 * The TITLE and MENU constants below carry the same text but are passed to bindLookup as
	 * separate arguments.
	 */
	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	protected VrStudijForm vrStudijGlava;
	protected VrStudijPadezTempListaForm vrStudijPadezTempLista;

	public VrStudijPadezMDFrame() {
		setHelpIDString("ID_vrStudijPadez");
	}

	protected void init() {
		// glavna forma je samo glava liste: unos, izmjena i brisanje nisu dopušteni
		vrStudijGlava = new VrStudijForm(this) {
			@Override
			protected boolean isActionPermittedRoot(String action) {
				// The three action labels return false before super is consulted; any other action
				// falls through to super. action must not be null, since equals is called on it.
				if (action.equals("Obri\u0161i (F3)") || action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)"))
					return false;
				return super.isActionPermittedRoot(action);
			}
		};
		vrStudijPadezTempLista = new VrStudijPadezTempListaForm(this);

		addForm(vrStudijGlava);
		addForm(vrStudijPadezTempLista);

		vrStudijPadezTempLista.setMultiFormQueryEnabled(true);
		vrStudijGlava.addMultiformQbeConnection(vrStudijPadezTempLista, "/vrStudijPadezTemp/vrStudij");

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(vrStudijGlava);
		spl.addBottomFrameComponent(vrStudijPadezTempLista);
		addFrameComponent(spl);

		// One array serves as both the master and the detail key list, so both forms pair on the
		// field name F.oznVrStudij.
		Object[] bf1 = { "F.oznVrStudij" };
		bindMDForms(vrStudijGlava, vrStudijPadezTempLista, bf1, bf1);

		bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);

		// padež na jeziku bira se u listi
		Object[] bfFkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		// This array has the same content as the one above but is a distinct object. The two
		// detail fields are matched in order with the two fields of the padezJezik list.
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU, PADEZJEZIK_LISTA_CLASS,
				vrStudijPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);
	}
}
