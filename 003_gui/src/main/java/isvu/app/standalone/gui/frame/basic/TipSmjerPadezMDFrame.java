/*
 * Pairs a TipSmjerForm master on top with a TipSmjerPadezTempListaForm detail below, in a split
 * container. The master's delete, insert and update actions are blocked. init creates and adds
 * both forms and links the master's query to the detail through a path. It then binds the two
 * forms on F.sifTipSmjer and attaches the master's list and a padezJezik lookup to the detail.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.TipSmjerForm;
import isvu.app.standalone.gui.form.basic.TipSmjerPadezTempListaForm;

/**
 * Frame koji je sastavljen od forme tipa elementa strukture studija i liste njegovih naziva u padežima.
 */
public class TipSmjerPadezMDFrame extends ClassicFormFrame {

	// lista za glavnu formu
	public static final String GLAVALISTA_LISTA_NAME = "tipSmjerPadezGlava_lista";
	public static final String GLAVALISTA_LISTA_TITLE = "Lista - Tip elementa strukture studija";
	public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipSmjerListaFrame";

	/**
	 * The PADEZJEZIK TITLE and MENU constants hold the same text, but bindLookup takes them in
	 * separate argument positions.
	 */
	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	protected TipSmjerForm tipSmjerGlava;
	protected TipSmjerPadezTempListaForm tipSmjerPadezTempLista;

	public TipSmjerPadezMDFrame() {
		setHelpIDString("ID_tipSmjerPadez");
	}

	protected void init() {
		// glavna forma je samo glava liste: unos, izmjena i brisanje nisu dopušteni
		tipSmjerGlava = new TipSmjerForm(this) {
			@Override
			protected boolean isActionPermittedRoot(String action) {
				// Any of the three action labels is refused before the parent check runs; every
				// other label falls through to super. action must not be null, because equals is
				// called on it.
				if (action.equals("Obri\u0161i (F3)") || action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)"))
					return false;
				return super.isActionPermittedRoot(action);
			}
		};
		tipSmjerPadezTempLista = new TipSmjerPadezTempListaForm(this);

		addForm(tipSmjerGlava);
		addForm(tipSmjerPadezTempLista);

		tipSmjerPadezTempLista.setMultiFormQueryEnabled(true);
		tipSmjerGlava.addMultiformQbeConnection(tipSmjerPadezTempLista, "/tipSmjerPadezTemp/tipSmjer");

		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(tipSmjerGlava);
		spl.addBottomFrameComponent(tipSmjerPadezTempLista);
		addFrameComponent(spl);

		// One array is passed as both the master and the detail key list, so both sides pair on
		// the field name F.sifTipSmjer.
		Object[] bf1 = { "F.sifTipSmjer" };
		bindMDForms(tipSmjerGlava, tipSmjerPadezTempLista, bf1, bf1);

		bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);

		// padež na jeziku bira se u listi
		Object[] bfFkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		// This array has the same content as the one above but is a separate object. The two
		// detail fields are matched in order with the two fields of the padezJezik list.
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME, PADEZJEZIK_LISTA_MENU, PADEZJEZIK_LISTA_CLASS,
				tipSmjerPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);
	}
}
