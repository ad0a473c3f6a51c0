/*
 * Builds a master-detail window with a SmjerForm on top and a SmjerPadezTempListaForm list below,
 * placed in one split container. init() first creates and registers both forms, then wires them
 * together and then binds a main list and the lookups to related frames. The detail is tied to the
 * master by the key fields F.sifVU and F.sifSmjer. Every lookup hangs off the master except the
 * Padeži na jeziku grid, which is bound to the detail list. The master refuses delete, insert and
 * update. preview() hands the whole frame to the master-detail report preview.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.SmjerForm;
import isvu.app.standalone.gui.form.basic.SmjerPadezTempListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

public class SmjerPadezMDFrame extends ClassicFormFrame {
	// Lista elemenata strukture studija
	/**
	 * Naziv liste za Master formu <code>SmjerForm</code>.
	 */
	public static final String GLAVALISTA_LISTA_NAME = "smjerPadezGlava_lista";
	public static final String GLAVALISTA_LISTA_TITLE = "Lista elemenata strukture studija";
	/**
	 * Holds the same list frame class name as NADSMJER_LISTA_CLASS, so the main list and the
	 * parent-element grid lookup name one list frame class.
	 */
	public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	// Element ustroja nastave
	public static final String ELUSTNAST_NAME = "elUstNast";
	/**
	 * Each related frame gets a group of NAME, TITLE, MENU and CLASS constants. CLASS is a fully
	 * qualified class name passed as a plain string, so the compiler does not catch a renamed or
	 * moved frame class.
	 */
	public static final String ELUSTNAST_TITLE = "Element ustroja nastave";
	public static final String ELUSTNAST_MENU = "Element ustroja nastave";
	public static final String ELUSTNAST_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastFrame";

	public static final String ELUSTNAST_LISTA_NAME = "elUstNast_lista";
	public static final String ELUSTNAST_LISTA_TITLE = "Lista - Element ustroja nastave";
	public static final String ELUSTNAST_LISTA_MENU = "Lista - Element ustroja nastave";
	public static final String ELUSTNAST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.ElUstNastListaFrame";

	// Lista - Visoko učilište
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_MENU = "Lista - Visoko učilište";
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

	// Nadređeni element strukture studija
	public static final String NADSMJER_NAME = "nadSmjer";
	public static final String NADSMJER_TITLE = "Nadređeni element strukture studija";
	public static final String NADSMJER_MENU = "Nadređeni element strukture studija";
	public static final String NADSMJER_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerFrame";

	public static final String NADSMJER_LISTA_NAME = "nadSmjer_lista";
	public static final String NADSMJER_LISTA_TITLE = "Lista - Nadređeni element strukture studija";
	public static final String NADSMJER_LISTA_MENU = "Lista - Nadređeni element strukture studija";
	public static final String NADSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	// Stručni naziv
	public static final String STRUCNINAZIV_NAME = "strucniNaziv";
	public static final String STRUCNINAZIV_TITLE = "Stručni naziv";
	public static final String STRUCNINAZIV_MENU = "Stručni naziv";
	public static final String STRUCNINAZIV_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivFrame";

	public static final String STRUCNINAZIV_LISTA_NAME = "strucniNaziv_lista";
	public static final String STRUCNINAZIV_LISTA_TITLE = "Lista - Stručni naziv";
	public static final String STRUCNINAZIV_LISTA_MENU = "Lista - Stručni naziv";
	public static final String STRUCNINAZIV_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivListaFrame";

	// Lista - Tip smjera
	public static final String TIPSMJER_LISTA_NAME = "tipSmjer_lista";
	public static final String TIPSMJER_LISTA_TITLE = "Lista - Tip smjera";
	public static final String TIPSMJER_LISTA_MENU = "Lista - Tip smjera";
	public static final String TIPSMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.TipSmjerListaFrame";

	// Lista - Padeži na jeziku
	public static final String PADEZJEZIK_LISTA_NAME = "padezJezik_lista";
	public static final String PADEZJEZIK_LISTA_TITLE = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_MENU = "Lista - Padeži na jeziku";
	public static final String PADEZJEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PadezJezikListaFrame";

	// Razina studija
	public static final String RAZSTUDIJ_NAME = "razStudij";
	public static final String RAZSTUDIJ_TITLE = "Razina studija";
	public static final String RAZSTUDIJ_MENU = "Razina studija";
	public static final String RAZSTUDIJ_CLASS = "isvu.app.standalone.gui.frame.katalog.RazStudijMLFrame";

	public static final String RAZSTUDIJ_LISTA_NAME = "razStudij_lista";
	public static final String RAZSTUDIJ_LISTA_TITLE = "Lista - Razina studija";
	public static final String RAZSTUDIJ_LISTA_MENU = "Lista - Razina studija";
	public static final String RAZSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RazStudijListaFrame";

	// Jezik
	public static final String JEZIK_NAME = "jezik";
	public static final String JEZIK_TITLE = "Jezik";
	public static final String JEZIK_MENU = "Jezik";
	public static final String JEZIK_CLASS = "isvu.app.standalone.gui.frame.basic.JezikFrame";

	public static final String JEZIK_LISTA_NAME = "jezik_lista";
	public static final String JEZIK_LISTA_TITLE = "Lista - Jezik";
	public static final String JEZIK_LISTA_MENU = "Lista - Jezik";
	public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

	/**
	 * Master form. It is created first in init() because most bindLookup calls below pass it as
	 * the form the lookup works on.
	 */
	protected SmjerForm smjerGlava;

	// slave forme
	protected SmjerPadezTempListaForm smjerPadezTempLista;

	public SmjerPadezMDFrame() {
		super();

		// The constructor sets only the help ID; forms and bindings are built in init().
		setHelpIDString("ID_smjerPadez");
	}

	protected void init() {
		// Master forma; brisanje, unos i izmjena nisu dopušteni
		smjerGlava = new SmjerForm(this) {
			// The anonymous subclass changes permissions for this master only. The three edit
			// actions are matched on their exact label text, including the key hint, so a label
			// that differs at all falls through to the parent rule.
			@Override
			protected boolean isActionPermittedRoot(String actionName) {
				if (actionName.equals("Obriši (F3)")
						|| actionName.equals("Unesi (F8)")
						|| actionName.equals("Izmijeni (F9)")) {
					return false;
				} else if (actionName.equals("Preview")) {
					// Preview is enabled only when formFsa is not disabled and fsa is in state
					// Fsa.PODACI. In any other fsa state it stays off even where the parent would
					// allow it.
					return !formFsa.isDisabled()
							&& fsa.getState() == Fsa.PODACI;
				}
				// Every other action name is left to SmjerForm's own permission rule.
				return super.isActionPermittedRoot(actionName);
			}
		};
		smjerPadezTempLista = new SmjerPadezTempListaForm(this);
		// Sets the name the detail list carries in user-defined reports.
		smjerPadezTempLista
				.setUserDefinedReportLongName("Naziv elementa strukture studija u padežu");

		// The master is registered before the detail, and both are registered before any binding
		// that refers to them.
		addForm(smjerGlava);
		addForm(smjerPadezTempLista);

		// The detail is enabled for multi-form query and joined to the master's query by the path
		// "/smjerPadezTemp/smjer".
		smjerPadezTempLista.setMultiFormQueryEnabled(true);
		smjerGlava.addMultiformQbeConnection(smjerPadezTempLista,
				"/smjerPadezTemp/smjer");
		// Only the split container is added as a frame component, so neither form is added on its
		// own.
		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(smjerGlava);
		spl.addBottomFrameComponent(smjerPadezTempLista);
		addFrameComponent(spl);

		// link master and slave:
		Object[] bfSmjerKljuc = { "F.sifVU", "F.sifSmjer" };
		// The same key array is passed for both sides, so the master and the detail must both have
		// fields named F.sifVU and F.sifSmjer.
		bindMDForms(smjerGlava, smjerPadezTempLista, bfSmjerKljuc, bfSmjerKljuc);

		// Lista elemenata strukture studija
		bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE,
				GLAVALISTA_LISTA_CLASS);

		// Veze prema ostalim formama
		Object[] bfFkElUstNast = { "F.oznElUstNast" };
		// Keys come in Fk/Pk pairs of equal length, matched by position. For example, F.sifVU of
		// this form pairs with F.sifOrgJed of the organisation list, and F.sifNadSmjer pairs with
		// F.sifSmjer.
		Object[] bfPkElUstNast = { "F.oznElUstNast" };
		Object[] bfFkOrgJed = { "F.sifVU" };
		Object[] bfPkOrgJed = { "F.sifOrgJed" };
		Object[] bfFkNadSmjer = { "F.sifNadSmjer", "F.sifVU" };
		Object[] bfPkNadSmjer = { "F.sifSmjer", "F.sifVU" };
		// Passed only to the two parent-element lookups. It holds F.sifNadSmjer alone, without the
		// F.sifVU that the full foreign key also carries.
		Object[] bfFkSensitiveNadSmjer = { "F.sifNadSmjer" };
		Object[] bfFkStrucniNaziv = { "F.sifStrucniNaziv" };
		Object[] bfPkStrucniNaziv = { "F.sifStrucniNaziv" };
		Object[] bfFkTipSmjer = { "F.sifTipSmjer" };
		Object[] bfPkTipSmjer = { "F.sifTipSmjer" };
		Object[] bfFkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		Object[] bfPkPadezJezik = { "F.oznJezik", "F.oznPadez" };
		Object[] bfFkRazStudij = { "F.sifRazStudij" };
		Object[] bfPkRazStudij = { "F.sifRazStudij" };
		Object[] bfFkJezik = { "F.oznJezikIzvodjenjaStudija" };
		Object[] bfPkJezik = { "F.oznJezik" };

		// elementu ustroja nastave
		bindLookup("Lookup free", ELUSTNAST_TITLE, ELUSTNAST_NAME,
				ELUSTNAST_MENU, ELUSTNAST_CLASS, smjerGlava, bfFkElUstNast,
				bfPkElUstNast);
		// Each relationship with both frame kinds is bound twice with identical key arrays:
		// "Lookup free" with the single-record frame and "Lookup grid" with the list frame.
		bindLookup("Lookup grid", ELUSTNAST_LISTA_TITLE, ELUSTNAST_LISTA_NAME,
				ELUSTNAST_LISTA_MENU, ELUSTNAST_LISTA_CLASS, smjerGlava,
				bfFkElUstNast, bfPkElUstNast);

		// lista - visoko učilište
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME,
				ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, smjerGlava, bfFkOrgJed,
				bfPkOrgJed);

		// osnovni Lookupovi
		// nadređeni smjer
		bindLookup("Lookup free", NADSMJER_TITLE, NADSMJER_NAME, NADSMJER_MENU,
				NADSMJER_CLASS, smjerGlava, bfFkNadSmjer, bfPkNadSmjer,
				bfFkSensitiveNadSmjer);
		// The grid lookup takes the same three arrays as the free one, including the sensitive
		// subset.
		bindLookup("Lookup grid", NADSMJER_LISTA_TITLE, NADSMJER_LISTA_NAME,
				NADSMJER_LISTA_MENU, NADSMJER_LISTA_CLASS, smjerGlava,
				bfFkNadSmjer, bfPkNadSmjer, bfFkSensitiveNadSmjer);

		// stučni naziv
		bindLookup("Lookup free", STRUCNINAZIV_TITLE, STRUCNINAZIV_NAME,
				STRUCNINAZIV_MENU, STRUCNINAZIV_CLASS, smjerGlava,
				bfFkStrucniNaziv, bfPkStrucniNaziv);
		bindLookup("Lookup grid", STRUCNINAZIV_LISTA_TITLE,
				STRUCNINAZIV_LISTA_NAME, STRUCNINAZIV_LISTA_MENU,
				STRUCNINAZIV_LISTA_CLASS, smjerGlava, bfFkStrucniNaziv,
				bfPkStrucniNaziv);

		// tip smjera
		bindLookup("Lookup grid", TIPSMJER_LISTA_TITLE, TIPSMJER_LISTA_NAME,
				TIPSMJER_LISTA_MENU, TIPSMJER_LISTA_CLASS, smjerGlava,
				bfFkTipSmjer, bfPkTipSmjer);

		// Padež
		bindLookup("Lookup grid", PADEZJEZIK_LISTA_TITLE, PADEZJEZIK_LISTA_NAME,
				PADEZJEZIK_LISTA_MENU, PADEZJEZIK_LISTA_CLASS,
				smjerPadezTempLista, bfFkPadezJezik, bfPkPadezJezik);

		// Razina studija
		bindLookup("Lookup free", RAZSTUDIJ_TITLE, RAZSTUDIJ_NAME,
				RAZSTUDIJ_MENU, RAZSTUDIJ_CLASS, smjerGlava, bfFkRazStudij,
				bfPkRazStudij);
		// The single-record frame for Razina studija comes from the katalog package, while this
		// list frame comes from basic; both names are used as written.
		bindLookup("Lookup grid", RAZSTUDIJ_LISTA_TITLE, RAZSTUDIJ_LISTA_NAME,
				RAZSTUDIJ_LISTA_MENU, RAZSTUDIJ_LISTA_CLASS, smjerGlava,
				bfFkRazStudij, bfPkRazStudij);

		// Jezik
		bindLookup("Lookup free", JEZIK_TITLE, JEZIK_NAME, JEZIK_MENU,
				JEZIK_CLASS, smjerGlava, bfFkJezik, bfPkJezik);
		// The foreign key field here, F.oznJezikIzvodjenjaStudija, is matched to the differently
		// named F.oznJezik of the language frames.
		bindLookup("Lookup grid", JEZIK_LISTA_TITLE, JEZIK_LISTA_NAME,
				JEZIK_LISTA_MENU, JEZIK_LISTA_CLASS, smjerGlava, bfFkJezik,
				bfPkJezik);
	}

	public void preview() {
		// The report is built from the frame itself, so it covers both the master and the detail
		// form.
		IsvuMDFrameReportPreview.preview(this);
	}
}
