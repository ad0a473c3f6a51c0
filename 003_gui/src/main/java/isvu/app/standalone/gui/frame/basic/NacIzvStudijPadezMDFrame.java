/*
 * Builds a master–detail frame. The top of a SplitFrameContainer shows a NacIzvStudijForm that
 * cannot insert, modify or delete, and the bottom shows its case-name list. init builds both forms
 * and enables multi-form query on the list, connecting it to the master through a path string. It
 * then places both forms in the split and binds them on F.oznNacIzvStudij. Finally it binds the
 * master's list frame and a grid lookup for language and case on the detail list.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.NacIzvStudijForm;
import isvu.app.standalone.gui.form.basic.NacIzvStudijPadezTempListaForm;

/**
 * Frame koji je sastavljen od forme načina izvođenja studija i liste njegovih naziva u padežima.
 */
public class NacIzvStudijPadezMDFrame extends ClassicFormFrame {

	// lista načina izvođenja studija za glavnu formu
	public static final String GLAVALISTA_LISTA_NAME = "nacIzvStudijPadezGlava_lista";
	public static final String GLAVALISTA_LISTA_TITLE = "Lista načina izvođenja studija";
	public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.NacIzvStudijListaFrame";

	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	protected NacIzvStudijForm nacIzvStudijGlava;
	protected NacIzvStudijPadezTempListaForm nacIzvStudijPadezTempLista;

	public NacIzvStudijPadezMDFrame() {
		setHelpIDString("ID_nacIzvStudijPadez");
	}

	protected void init() {
		// glavna forma je samo glava liste: unos, izmjena i brisanje nisu dopušteni
		nacIzvStudijGlava = new NacIzvStudijForm(this) {
			@Override
			protected boolean isActionPermittedRoot(String action) {
				// These are exact string matches on the delete, insert and modify labels, so a
				// changed label text would no longer be blocked. Every other action falls through
				// to the parent rule.
				if (action.equals("Obri\u0161i (F3)") || action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)"))
					return false;
				return super.isActionPermittedRoot(action);
			}
		};
		nacIzvStudijPadezTempLista = new NacIzvStudijPadezTempListaForm(this);

		addForm(nacIzvStudijGlava);
		addForm(nacIzvStudijPadezTempLista);

		nacIzvStudijPadezTempLista.setMultiFormQueryEnabled(true);
		nacIzvStudijGlava.addMultiformQbeConnection(nacIzvStudijPadezTempLista, "/nacIzvStudijPadezTemp/nacIzvStudij");

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(nacIzvStudijGlava);
		spl.addBottomFrameComponent(nacIzvStudijPadezTempLista);
		addFrameComponent(spl);

		// The same one-field array serves as the key on both sides, so the master and the detail
		// match on F.oznNacIzvStudij.
		Object[] bf1 = { "F.oznNacIzvStudij" };
		bindMDForms(nacIzvStudijGlava, nacIzvStudijPadezTempLista, bf1, bf1);

		bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);

		// padež na jeziku bira se u listi
		Object[] bfFkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		// This is a two-field key: both arrays list F.oznJezik then F.oznPadez in the same order.
		// The lookup is bound to the detail list, not to the master form.
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU, PADEZJEZIK_LISTA_CLASS,
				nacIzvStudijPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);
	}
}
